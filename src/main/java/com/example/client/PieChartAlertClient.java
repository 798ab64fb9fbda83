/*
 * Client entry point: loads the shared config up front, then registers one WorldScanner to run at
 * the end of every client tick, so scanning begins as soon as the client initializes.
 */
package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PieChartAlertClient implements ClientModInitializer {
    public static final String MOD_ID = "pie-chart-notifications";
    public static final Logger LOGGER = LoggerFactory.getLogger("Pie Chart Notifications");

    private static PieChartAlertConfig config;

    /**
     * Loads lazily on first call and caches the instance; the config screen and the scanner both
     * read and change this same object.
     */
    public static PieChartAlertConfig getConfig() {
        if (config == null) {
            config = PieChartAlertConfig.load();
        }
        return config;
    }

    @Override
    public void onInitializeClient() {
        getConfig(); // load config early

        WorldScanner scanner = new WorldScanner();
        ClientTickEvents.END_CLIENT_TICK.register(scanner::onClientTick);

        LOGGER.info("Pie Chart Notifications initialized.");
    }
}
