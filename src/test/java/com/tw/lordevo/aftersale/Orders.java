package com.tw.lordevo.aftersale;

import com.google.gson.JsonObject;
import com.tw.lordevo.standin.StandInServer;

/**
 * The seeded orders these jobs start from: demo's order 2 shipped (a washer, on the
 * old-for-new list), order 3 completed (a gas hob), and partner's order 4 paid and waiting for
 * shipment.
 */
final class Orders {

    private Orders() {
    }

    static JsonObject get(int id) {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("orders", String.valueOf(id));
        }
    }
}
