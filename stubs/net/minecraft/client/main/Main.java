// Stand-in for the game: starts the mod as Fabric does, plays the server's part, and runs typed commands.
package net.minecraft.client.main;

import com.g2806.battlepass.client.network.BattlePassClientNetworking.*;
import com.g2806.battlepass.client.state.BattlePassClientState.BattlePassSnapshot;
import com.google.gson.*;
import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.*;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public final class Main {
    public final class_310 client = new class_310();
    // What the server sent; it reaches the client on the next tick.
    public final Queue<class_8710> toClient = new ArrayDeque<>();
    private final List<ButtonComponent> buttons = new ArrayList<>();
    private final PrintStream out;
    private ScrollContainer<?> track;
    private JsonObject state;

    public static void main(String[] args) throws Exception {
        var game = new Main(System.out, Files.readString(Path.of(args[0])));
        for (var in = new Scanner(System.in); in.hasNextLine(); ) game.command(in.nextLine());
    }

    public Main(PrintStream out, String stateJson) throws Exception {
        this.out = out;
        var mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        // Only the first client entrypoint runs, built with its no-argument constructor; Fabric
        // Loader runs every one listed.
        var entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        // The player joins: the server sends the premium status (this player has not paid) and the state.
        toClient.add(new PremiumStatus(false));
        sync(stateJson);
    }

    public void command(String line) {
        var words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "key" -> class_304.press(66);
                case "click" -> buttons.get(Integer.parseInt(words[1]) - 1).method_25306();
                case "scroll" -> track.scrollTo(Double.parseDouble(words[1]));
                case "sync" -> sync(Files.readString(Path.of(words[1])));
                case "tick" -> {}
                default -> throw new IllegalArgumentException("unknown command");
            }
        } catch (Exception e) {
            out.println(line + ": " + e);
            return;
        }
        while (!toClient.isEmpty()) ClientPlayNetworking.receive(toClient.poll());
        // One tick per command here, where the game ticks twenty times a second.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        if (client.field_1755 != null) client.field_1755.method_25393();
        while (!ClientPlayNetworking.SENT.isEmpty()) serve(ClientPlayNetworking.SENT.poll());
        buttons.clear();
        if (client.field_1755 instanceof BaseOwoScreen<?> screen) {
            // One render per command, with the mouse at 0,0 and zero delta; the game renders every
            // frame at the cursor.
            screen.method_25394(new OwoUIDrawContext(out), 0, 0, 0);
            print(screen.uiAdapter.rootComponent);
        } else {
            out.println("No screen open");
        }
    }

    // Records free claims of unlocked, unclaimed levels; premium claims are refused, as this player has not paid.
    private void serve(class_8710 payload) {
        out.println("Server got " + payload);
        var pass = new Gson().fromJson(state, BattlePassSnapshot.class);
        for (var entry : pass.levels()) {
            int level = entry.level();
            boolean claim = payload instanceof ClaimLevel claimLevel ? claimLevel.level() == level
                : entry.rewards().stream().anyMatch(reward -> !reward.id().startsWith("premium:"));
            if (claim && level <= pass.currentLevel() && !pass.claimedLevels().contains(level)) state.getAsJsonArray("claimedLevels").add(level);
        }
        toClient.add(new Sync(state.toString()));
    }

    private void sync(String json) {
        state = JsonParser.parseString(json).getAsJsonObject();
        toClient.add(new Sync(json));
    }

    private void print(Component component) {
        if (component instanceof LabelComponent label) {
            out.println(label.text());
        } else if (component instanceof ButtonComponent button) {
            buttons.add(button);
            out.println("[" + buttons.size() + "] " + button.method_25369() + (button.field_22763 ? "" : " (inactive)"));
        } else if (component instanceof ScrollContainer<?> scroll && scroll.direction == ScrollContainer.ScrollDirection.HORIZONTAL) {
            track = scroll;
            out.println("Track scrolled " + Math.round(scroll.scrollOffset) + " of " + scroll.maxScroll);
        }
        component.children().forEach(this::print);
    }
}
