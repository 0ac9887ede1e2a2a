// Stand-in for Alibaba NUI (com.alibaba.idst.nui), written from the app's calls; a plain speech service whose recognised text is the value a test sets.
package com.alibaba.idst.nui;

/** Keyword-spotting result; this service spots no keywords. */
public class KwsResult {
}
