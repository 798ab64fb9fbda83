/*
 * Common-side entry point that only exposes the mod id and a logger named by it; its initializer
 * currently does nothing.
 */
package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateMod implements ModInitializer {
    public static final String MOD_ID = "pie-chart-notifications";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Common-side init (nothing required yet).
    }
}
