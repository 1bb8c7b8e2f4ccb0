/*
 * Builds one tracking payload from an AnalyticsEvent, queues it on an emitter, and then starts
 * emitting if the emitter is idle. run does work only while the AtomicBoolean held in the gate's
 * keyMapper is true. It copies the event's fields into a MapPayload under short keys and merges
 * values from the gate's valueMapper. It then gathers the event's contexts plus up to two extra
 * schema payloads into a map stored under "et". The payload is added to the event store before the
 * running flag is checked, so queuing never depends on who starts emission.
 */
package app.events;

import app.analytics.AnalyticsEvent;
import app.common.AppGlobals;
import app.loader.GroupingAccumulator;
import app.tasks.Emitter;

import com.meizu.cloud.pushsdk.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import payload.MapPayload;
import payload.SchemaPayload;

public final class EventEmitTask implements Runnable {
    /**
     * Shared holder read three ways: keyMapper as the enabling AtomicBoolean, valueMapper as
     * optional extras, and collectionFactory as the Emitter.
     */
    public final app.loader.GroupingAccumulator gate;
    public final AnalyticsEvent payload;
    /**
     * When false, run sleeps one emitter time unit after queuing before it checks whether to start
     * emission.
     */
    public final boolean attemptEmit;

    public EventEmitTask(app.loader.GroupingAccumulator gate,  AnalyticsEvent payload, boolean attemptEmit) {
        this.gate = gate;
        this.payload = payload;
        this.attemptEmit = attemptEmit;
    }

    @Override
    public void run() {
        if (((AtomicBoolean)this.gate.keyMapper).get()) {
            AnalyticsEvent payload = this.payload;
            // Copied so that adding the extra schema payloads below leaves the event's own context
            // list unchanged.
            ArrayList arrayList = new ArrayList(payload.contexts);
            MapPayload mapPayload = new MapPayload();
            mapPayload.addField("en", payload.en);
            mapPayload.addField("ti", payload.ti);
            mapPayload.addField("di", payload.di);
            mapPayload.addField("pv", payload.pv);
            mapPayload.addField("pn", payload.pn);
            mapPayload.addField("si", payload.si);
            mapPayload.addField("ms", payload.ms);
            mapPayload.addField("ect", payload.ect);
            mapPayload.putValue("br", Integer.valueOf(payload.br));
            mapPayload.addField("ei", payload.eventId);
            // The timestamp is sent as a decimal string.
            mapPayload.addField("ts", Long.toString(payload.timestamp));

            if ((b_2)this.gate.valueMapper != null) {
                // The map is copied, so later changes to the extras map do not reach this payload.
                mapPayload.putAllValues(new HashMap((HashMap)((b_2)this.gate.valueMapper).c));
            }
            b_2 extras = (b_2)this.gate.valueMapper;
            if (extras != null) {
                // Empty maps are skipped, so no empty context entries are added.
                if (!((HashMap)extras.d).isEmpty()) {
                    arrayList.add(new SchemaPayload((HashMap)((b_2)this.gate.valueMapper).d, "geolocation"));
                }

                if (!((HashMap)((b_2)this.gate.valueMapper).b).isEmpty()) {
                    arrayList.add(new SchemaPayload((HashMap)((b_2)this.gate.valueMapper).b, "mobileinfo"));
                }
            }

            // Only each payload's data is kept; the list goes under dt, with sa as the schema key.
            LinkedList linkedList = new LinkedList();
            Iterator iterator = arrayList.iterator();

            while(iterator.hasNext()) {
                SchemaPayload schemaPayload = (SchemaPayload)iterator.next();
                linkedList.add(schemaPayload.data);
            }

            HashMap hashMap = new HashMap();
            hashMap.put("sa", "push_extra_info");
            hashMap.put("dt", linkedList);
            mapPayload.putValue("et", hashMap);

            AppGlobals.debug("f", "Adding new payload to event storage: %s", new Object[]{mapPayload});
            Emitter emitter = (Emitter)this.gate.collectionFactory;
            emitter.eventStore.add(mapPayload);
            AtomicBoolean atomicBoolean = emitter.isRunning;
            String _tag = emitter.tag;
            AppGlobals.verbose(_tag, "isRunning " + atomicBoolean + " attemptEmit " + attemptEmit, new Object[0]);
            // Pause briefly when no immediate emit was requested
            if (!this.attemptEmit) {
                // Interruption is only logged; the interrupt status is not restored, and the emit
                // check below still runs.
                try {
                    emitter.timeUnit.sleep(1L);
                } catch (InterruptedException e) {
                    AppGlobals.verbose(_tag, "Emitter add thread sleep interrupted: " + e.toString());
                }
            }

            // compareAndSet lets only one task flip the flag from false to true and call
            // startEmit; if the flag is already true, the payload simply stays queued in the event
            // store.
            if (atomicBoolean.compareAndSet(false, true)) {
                emitter.startEmit();
            }
        }
    }
}
