// Stand-in for the Baidu trace SDK's HistoryTrackResponse: the points of a track query, in time order.
package com.baidu.trace.api.track;

import com.baidu.trace.model.Point;

import java.util.List;

public class HistoryTrackResponse {
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(List<TrackPoint> trackPoints) {
        this.trackPoints = trackPoints;
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }

    public Point getStartPoint() {
        return trackPoints.isEmpty() ? null : trackPoints.get(0);
    }

    @Override
    public String toString() {
        return "HistoryTrackResponse [size=" + trackPoints.size() + "]";
    }
}
