/*
 * Checks sampled terrain columns of a building's footprint against Rules and returns the base
 * height, or empty when the site fails. baseY reads the dry columns first (no water, not too high,
 * level enough), then the wet ones (depth within range), then the surroundings (not rising too far
 * above the ground), and adds yOffset to the ground it derives. rotate turns x, z offsets in
 * quarter turns.
 */
package tn.nightbeam.fishermanhouse.core;

import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Locale;
import java.util.OptionalInt;

/** The rules that decide whether a building's footprint fits a stretch of coast, and at what height. */
public final class Shore {
    private Shore() {
    }

    public enum Mode {
        LAND, WATER;

        public static Mode byId(String id) {
            for (Mode mode : values()) {
                if (mode.name().toLowerCase(Locale.ROOT).equals(id)) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("Unknown site mode: " + id);
        }
    }

    public record Rules(Mode mode, int maxSlope, int minDepth, int maxDepth, int maxAboveSea, boolean anyWet,
                        int yOffset, int maxRise) {
    }

    /** surface counts water, floor does not, so their difference is the water's depth. */
    public record Column(int surface, int floor) {
    }

    /** Clockwise quarter turns about 0, as blocks turn about pivot ZERO: one turn gives (-z, x). */
    public static int[] rotate(int x, int z, int turns) {
        // One turn takes (1, 2) to (-2, 1); zero or negative turns leave the point as it is.
        for (int i = 0; i < turns; i++) {
            int t = x;
            x = -z;
            z = t;
        }
        return new int[] { x, z };
    }

    /** Stops at the first rule that fails, so the lazy column lists compute only what is read. */
    public static OptionalInt baseY(Rules rules, List<Column> dry, List<Column> wet, List<Column> around, int seaLevel) {
        // A dry column must have no water over it and its floor at most maxAboveSea above sea
        // level.
        if (dry.stream().anyMatch(c -> depth(c) != 0 || c.floor() > seaLevel + rules.maxAboveSea())) {
            return OptionalInt.empty();
        }
        IntSummaryStatistics floors = dry.stream().mapToInt(Column::floor).summaryStatistics();
        // The isEmpty test keeps empty statistics, whose max is Integer.MIN_VALUE and min
        // Integer.MAX_VALUE, out of the slope check.
        if (!dry.isEmpty() && floors.getMax() - floors.getMin() > rules.maxSlope()) {
            return OptionalInt.empty();
        }
        // With anyWet one wet column that counts is enough; without it every one must count.
        boolean wetFits = rules.anyWet()
                ? wet.isEmpty() || wet.stream().anyMatch(c -> counts(rules, c))
                : wet.stream().allMatch(c -> counts(rules, c));
        if (!wetFits || rules.mode() == Mode.LAND && dry.isEmpty()) {
            return OptionalInt.empty();
        }
        // Land sites stand one above the highest dry floor, so floors 64 and 65 give ground 66;
        // water sites use sea level.
        int ground = rules.mode() == Mode.LAND ? floors.getMax() + 1 : seaLevel;
        if (around.stream().anyMatch(c -> c.surface() - ground > rules.maxRise())) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(ground + rules.yOffset());
    }

    private static int depth(Column column) {
        return column.surface() - column.floor();
    }

    private static boolean counts(Rules rules, Column column) {
        int depth = depth(column);
        // depth >= 1 keeps a dry column from counting even when minDepth is 0.
        return depth >= 1 && depth >= rules.minDepth() && depth <= rules.maxDepth();
    }
}
