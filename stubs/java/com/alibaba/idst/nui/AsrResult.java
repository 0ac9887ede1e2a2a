// Stand-in for Alibaba NUI (com.alibaba.idst.nui), written from the app's calls; a plain speech service whose recognised text is the value a test sets.
package com.alibaba.idst.nui;

public class AsrResult {
    /** The service's JSON message, e.g. {"header":{"name":"SentenceEnd"},"payload":{"result":"..."}}. */
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
