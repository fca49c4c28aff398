package com.g2806.battlepass.client.state;

import java.util.List;

// The client's copy of the player's battle pass, as the server last synced it.
public final class BattlePassClientState {
    // Empty until the first sync, so the screen can open before it arrives.
    private static BattlePassSnapshot snapshot = new BattlePassSnapshot("", "", 0, 0, 0, List.of(), List.of());
    private static int revision;

    public static BattlePassSnapshot snapshot() {
        return snapshot;
    }

    public static int revision() {
        return revision;
    }

    // Moving the revision is what makes an open screen rebuild.
    public static void update(BattlePassSnapshot next) {
        snapshot = next;
        revision++;
    }

    // Claimed levels are signed: N is the free claim of level N, -N its premium claim.
    public record BattlePassSnapshot(String seasonId, String seasonName, int currentLevel, int currentXp, int nextLevelXp, List<LevelEntry> levels, List<Integer> claimedLevels) {}

    public record LevelEntry(int level, int requiredXp, List<RewardEntry> rewards) {}

    public record RewardEntry(String id, String label) {}
}
