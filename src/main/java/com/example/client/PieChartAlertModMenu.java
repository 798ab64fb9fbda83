package com.example.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Registers the Cloth Config screen for Mod Menu. */
public class PieChartAlertModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu supplies the parent screen, which the config screen returns to when closed.
        return PieChartAlertConfigScreen::create;
    }
}
