// Stand-in for Mojang's RecordCodecBuilder: groups field decoders and applies a constructor to their values.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> field(MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec::decode);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).decoder::apply;
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> first) {
            return new P1<>(first);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(
                RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second, RecordCodecBuilder<O, T3> third) {
            return new P3<>(first, second, third);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> first) {
        public <T2, T3, T4> P4<O, T1, T2, T3, T4> and(P3<O, T2, T3, T4> rest) {
            return new P4<>(first, rest.first(), rest.second(), rest.third());
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second, RecordCodecBuilder<O, T3> third) {
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second,
                                        RecordCodecBuilder<O, T3> third, RecordCodecBuilder<O, T4> fourth) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> function) {
            // Fields decode in argument order and the first failure throws, so later fields go
            // unread; Mojang's builder instead returns a DataResult carrying the error.
            return new RecordCodecBuilder<>(json -> function.apply(first.decoder.apply(json), second.decoder.apply(json),
                    third.decoder.apply(json), fourth.decoder.apply(json)));
        }
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 first, T2 second, T3 third, T4 fourth);
    }
}
