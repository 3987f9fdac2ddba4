// Stand-in for the Baidu trace SDK's OnTrackListener: receives track query answers.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public abstract void onHistoryTrackCallback(HistoryTrackResponse response);
}
