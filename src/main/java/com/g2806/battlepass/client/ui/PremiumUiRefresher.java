package com.g2806.battlepass.client.ui;

import com.g2806.battlepass.client.PremiumClientAccessHelper;
import com.g2806.battlepass.client.state.BattlePassClientState;

import java.util.Map;
import java.util.WeakHashMap;

public final class PremiumUiRefresher {
    private static final Map<BattlePassScreen, Boolean> BUILT_WITH = new WeakHashMap<>();

    public static void tick(BattlePassScreen screen) {
        boolean premium = PremiumClientAccessHelper.hasPremiumAccess();
        Boolean builtWith = BUILT_WITH.put(screen, premium);
        // Premium status comes on its own payload and leaves the revision alone. Storing the same
        // snapshot again moves it, so the screen rebuilds in this tick.
        if (builtWith != null && builtWith != premium) {
            BattlePassClientState.update(BattlePassClientState.snapshot());
        }
    }
}
