// Stand-in for Minecraft's KeyBinding: counts the presses of its key not yet read.
package net.minecraft;

import java.util.*;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private int presses;

    public class_304(String translationKey, int keyCode, String category) { BY_KEY.put(keyCode, this); }
    public static void press(int keyCode) { BY_KEY.computeIfPresent(keyCode, (key, binding) -> { binding.presses++; return binding; }); }
    public boolean method_1436() { return presses > 0 && presses-- > 0; }
}
