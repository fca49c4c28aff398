/*
 * Client entrypoint: registers the mod's payloads and receivers, binds a key, and at the end of
 * each client tick opens a new battle pass screen for a pending press.
 */
package com.g2806.battlepass.client;

import com.g2806.battlepass.client.network.BattlePassClientNetworking;
import com.g2806.battlepass.client.ui.BattlePassScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public final class BattlePassClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BattlePassClientNetworking.register();
        // Opens on B.
        var openKey = KeyBindingHelper.registerKeyBinding(new class_304("key.gbattlepass.open", 66, "key.categories.gbattlepass"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call consumes one pending press, so several presses within one tick each
            // replace the screen.
            while (openKey.method_1436()) {
                client.method_1507(new BattlePassScreen());
            }
        });
    }
}
