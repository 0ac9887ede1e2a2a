// Stand-in for AgentWeb (com.just.agentweb), written from the app's calls: the type only.
package com.just.agentweb;

public class AgentWeb {
}
