/*
 * Declares the mod's four custom payloads, registers their types and codecs on Fabric's play
 * channels, and sends the two claim requests. register has to run before anything is sent or
 * received, because Fabric only carries payload types registered for that direction. From the
 * server, Sync's JSON is parsed by Gson into a snapshot handed to BattlePassClientState.update,
 * and PremiumStatus sets the flag in PremiumClientAccessHelper. ClaimLevel and ClaimAll travel the
 * other way.
 */
package com.g2806.battlepass.client.network;

import com.g2806.battlepass.client.PremiumClientAccessHelper;
import com.g2806.battlepass.client.state.BattlePassClientState;
import com.google.gson.Gson;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class BattlePassClientNetworking {
    private static final Gson GSON = new Gson();

    // A negative level claims that level's premium rewards.
    public static void sendClaimLevel(int level) {
        ClientPlayNetworking.send(new ClaimLevel(level));
    }

    public static void sendClaimAll() {
        ClientPlayNetworking.send(new ClaimAll());
    }

    public static void register() {
        // Each codec maps the record to one value. ClaimLevel's int is read through its accessor
        // and rebuilt by its constructor, and PremiumStatus and Sync do the same with a boolean
        // and a string.
        PayloadTypeRegistry.playC2S().register(ClaimLevel.ID, class_9139.method_56434(class_9135.field_48550, ClaimLevel::level, ClaimLevel::new));
        // ClaimAll carries no data, so a unit codec writes nothing and decodes to this one
        // instance.
        PayloadTypeRegistry.playC2S().register(ClaimAll.ID, class_9139.method_56431(new ClaimAll()));
        PayloadTypeRegistry.playS2C().register(PremiumStatus.ID, class_9139.method_56434(class_9135.field_48547, PremiumStatus::premium, PremiumStatus::new));
        PayloadTypeRegistry.playS2C().register(Sync.ID, class_9139.method_56434(class_9135.field_48554, Sync::json, Sync::new));
        ClientPlayNetworking.registerGlobalReceiver(Sync.ID, (payload, context) ->
            BattlePassClientState.update(GSON.fromJson(payload.json(), BattlePassClientState.BattlePassSnapshot.class)));
        ClientPlayNetworking.registerGlobalReceiver(PremiumStatus.ID, (payload, context) ->
            PremiumClientAccessHelper.setPremiumAccess(payload.premium()));
    }

    private static <T extends class_8710> class_8710.class_9154<T> id(String path) {
        // Every id lands in the gbattlepass namespace; the type parameter only ties the id to its
        // record.
        return new class_8710.class_9154<>(class_2960.method_60654("gbattlepass:" + path));
    }

    public record ClaimLevel(int level) implements class_8710 {
        static final class_9154<ClaimLevel> ID = id("claim_level");

        @Override
        public class_9154<ClaimLevel> method_56479() {
            return ID;
        }
    }

    public record ClaimAll() implements class_8710 {
        static final class_9154<ClaimAll> ID = id("claim_all");

        @Override
        public class_9154<ClaimAll> method_56479() {
            return ID;
        }
    }

    public record PremiumStatus(boolean premium) implements class_8710 {
        static final class_9154<PremiumStatus> ID = id("premium_status");

        @Override
        public class_9154<PremiumStatus> method_56479() {
            return ID;
        }
    }

    // The whole snapshot as JSON.
    public record Sync(String json) implements class_8710 {
        static final class_9154<Sync> ID = id("sync");

        @Override
        public class_9154<Sync> method_56479() {
            return ID;
        }
    }
}
