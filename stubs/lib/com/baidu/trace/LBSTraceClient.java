// Stand-in for the Baidu trace SDK's LBSTraceClient: an in-memory track store answering history queries.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    private static final class Rec {
        final long serviceId, time;
        final String entityName;
        final TrackPoint point;

        Rec(long serviceId, String entityName, long time, TrackPoint point) {
            this.serviceId = serviceId;
            this.entityName = entityName;
            this.time = time;
            this.point = point;
        }
    }

    // All recorded points, kept in time order.
    private static final List<Rec> STORE = new ArrayList<>();

    public LBSTraceClient(Context context) {
    }

    /** Records a point of an entity's track, as the recording device would. */
    public static synchronized void addPoint(long serviceId, String entityName, long timeSeconds, double lat, double lng) {
        int i = STORE.size();
        while (i > 0 && STORE.get(i - 1).time > timeSeconds) i--;
        STORE.add(i, new Rec(serviceId, entityName, timeSeconds, new TrackPoint(new LatLng(lat, lng))));
    }

    /** Forgets every recorded point. */
    public static synchronized void clearPoints() {
        STORE.clear();
    }

    /** Answers on the main looper with the entity's points whose time lies in [startTime, endTime]. */
    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        final List<TrackPoint> points = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            for (Rec r : STORE) {
                if (r.serviceId == request.getServiceId() && r.entityName.equals(request.getEntityName())
                        && r.time >= request.getStartTime() && r.time <= request.getEndTime()) points.add(r.point);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onHistoryTrackCallback(new HistoryTrackResponse(points)));
    }
}
