// Stand-in for Minecraft's PacketCodec: payloads cross the stand-in connection as objects, so codecs only exist.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    static <B, V, T> class_9139<B, V> method_56434(class_9139<? super B, T> codec, Function<V, T> getter, Function<T, V> constructor) { return new class_9139<>() {}; }
    static <B, V> class_9139<B, V> method_56431(V value) { return new class_9139<>() {}; }
}
