package com.g2806.battlepass.client;

import static org.junit.jupiter.api.Assertions.*;

import com.g2806.battlepass.client.network.BattlePassClientNetworking.*;
import java.io.*;
import java.nio.file.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

// Each test starts the mod in the stand-in game on stubs/season.json: level 4, level 1 free claimed.
class BattlePassClientTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final String season = Files.readString(Path.of("stubs/season.json"));
    private final Main game = new Main(new PrintStream(out), season);

    /**
     * Exists only so the field initialisers, which read a file and start the game, may throw
     * checked exceptions.
     */
    BattlePassClientTest() throws Exception {}

    // What the last command printed.
    private String run(String... commands) {
        for (var command : commands) {
            out.reset();
            game.command(command);
        }
        return out.toString();
    }

    @Test
    void keyOpensScreenOnSyncedState() {
        assertEquals("No screen open\n", run("tick"));
        // The press is read during this same command's tick, so the screen opens and prints at
        // once.
        var screen = run("key");
        assertTrue(screen.startsWith("draw gbattlepass:textures/gui/radiant_omen_banner.png at 20,199 size 687x191 from 0,237 1672x465 of 1672x939\nSeason of Embers\nSeason: s1   Level: 4   XP: 450/600\nFree claimed: 1\nPremium claimed: 0\n"), screen);
        assertTrue(screen.contains("• 8 Bread\nClaimed\n"));
        assertTrue(screen.contains("• Golden Apple\nPremium locked\n"));
        assertTrue(screen.contains("• minecraft:arrow\n[2] Claim Free\n"));
        assertTrue(screen.contains("• Gold Ingots\nLocked\n"));
    }

    @Test
    void claimFreeComesBackClaimed() {
        // click n presses the nth button of the previous command's print, counted from 1.
        var claiming = run("key", "click 1");
        assertTrue(claiming.startsWith("Server got ClaimLevel[level=2]\n"));
        // The server's answering sync is still queued, so the screen still shows the claim in
        // progress.
        assertTrue(claiming.contains("[1] Claiming... (inactive)\n"));
        var claimed = run("tick");
        assertTrue(claimed.contains("Free claimed: 2\n"));
        assertTrue(claimed.contains("• 4 Iron Ingots\nClaimed\n"));
    }

    @Test
    void claimPremiumNeedsPremium() {
        game.toClient.add(new PremiumStatus(true));
        var screen = run("key");
        assertTrue(screen.contains("• Golden Apple\n[1] Claim Premium\n"));
        assertTrue(run("click 1").startsWith("Server got ClaimLevel[level=-1]\n"));
    }

    @Test
    void claimAllOnlyWhileSomethingIsClaimable() {
        assertTrue(run("key").contains("[4] Claim All Available\n[5] Close\n"));
        assertTrue(run("click 4").startsWith("Server got ClaimAll[]\n"));
        var after = run("tick");
        assertTrue(after.contains("Free claimed: 4\n"));
        assertFalse(after.contains("Claim All"));
    }

    @Test
    void syncWhileOpenRebuildsAndKeepsScrollProgress() {
        run("key", "tick", "scroll 0.5");
        game.toClient.add(new Sync(season.replace("\"currentLevel\": 4", "\"currentLevel\": 5").replace("450", "650")));
        var rebuilt = run("tick", "tick");
        assertTrue(rebuilt.contains("Level: 5   XP: 650/600\n"));
        // scroll 0.5 set the offset to half of 1373, which is 686.5 and prints rounded as 687, so
        // the offset survived the rebuild.
        assertTrue(rebuilt.contains("Track scrolled 687 of 1373\n"), rebuilt);
    }

    @Test
    void premiumChangeWhileOpenRebuilds() {
        run("key");
        game.toClient.add(new PremiumStatus(true));
        assertTrue(run("tick").contains("• Golden Apple\n[1] Claim Premium\n"));
    }

    /**
     * The expected offset is 5 × 224 + 5 × 6 = 1150 px.
     */
    @Test
    void firstOpenScrollsToCurrentLevel() {
        // Five cards of 224 px with 6 px gaps stand before level 4's free card.
        assertTrue(run("key", "tick").contains("Track scrolled 1150 of 1373\n"));
    }

    @Test
    void closeClosesAndDoesNotPause() {
        run("key");
        assertFalse(game.client.field_1755.method_25421());
        assertEquals("No screen open\n", run("click 5"));
    }
}
