package com.g2806.battlepass.client;

// Whether the server has said this player holds the premium pass. Only its premium-status payload
// sets it.
public final class PremiumClientAccessHelper {
    private static boolean premiumAccess;

    public static boolean hasPremiumAccess() {
        return premiumAccess;
    }

    public static void setPremiumAccess(boolean premiumAccess) {
        PremiumClientAccessHelper.premiumAccess = premiumAccess;
    }
}
