/*
 * Stand-in for the Mapbox Maps SDK for Android (9.x API), whose native renderer cannot load here:
 * style expressions, kept as the operator and its arguments.
 */
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An operator and its arguments, as the style specification nests them. */
public class Expression {

    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Interpolator exponential(Number base) {
        return new Interpolator("exponential", base);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Object> args = new ArrayList<>();
        args.add(interpolation);
        args.add(number);
        for (Stop stop : stops) {
            args.add(stop.input);
            args.add(stop.output);
        }
        return new Expression("interpolate", args.toArray());
    }

    /** The expression as nested lists, e.g. [interpolate, [exponential, 1], [zoom], 10, 0.5, 15, 1]. */
    public Object[] toArray() {
        List<Object> out = new ArrayList<>();
        out.add(operator);
        for (Object argument : arguments) {
            out.add(argument instanceof Expression ? ((Expression) argument).toArray() : argument);
        }
        return out.toArray();
    }

    @Override
    public String toString() {
        return Arrays.deepToString(toArray());
    }

    /** How interpolate blends between stops. */
    public static class Interpolator extends Expression {
        Interpolator(String operator, Object... arguments) {
            super(operator, arguments);
        }
    }

    /** One input and output pair of an interpolation. */
    public static class Stop {
        final Object input;
        final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
