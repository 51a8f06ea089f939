/*
 * Pure helpers behind the crab pot: matching a bait item's path to a Bait, the water check, the
 * random wait, the step a tick advances and tick-to-second rounding.
 */
package tn.nightbeam.fishermanhouse.core;

import java.util.Locale;

/** The crab pot's timing and bait rules, kept apart from the block entity. */
public final class CrabPotRules {
    private CrabPotRules() {
    }

    public enum Status { NO_WATER, WAITING, FULL }

    public enum Bait {
        NONE(0), FISH_BAIT(1), CHUM(2), GLOW_BAIT(3);

        private final float luck;

        Bait(float luck) {
            this.luck = luck;
        }

        public float luck() {
            return luck;
        }

        public static Bait byItemPath(String path) {
            for (Bait bait : values()) {
                // Compares the lower-case constant name, so the path "chum" gives CHUM; any
                // unknown path gives NONE.
                if (bait.name().toLowerCase(Locale.ROOT).equals(path)) {
                    return bait;
                }
            }
            return NONE;
        }
    }

    public static boolean enoughWater(int water, int minWater) {
        return water >= minWater;
    }

    /** The roll, in [0, 1), picks whole seconds from min to max; a pot with no bait waits twice as long. */
    public static int waitTicks(double roll, int minSeconds, int maxSeconds, Bait bait) {
        // Roll 0.9999 with 60 to 180 s: 121 choices, (int) (0.9999 × 121) = 120, so 180 s or 3600
        // ticks; roll 0 gives 1200.
        int ticks = (minSeconds + (int) (roll * (maxSeconds - minSeconds + 1))) * 20;
        return bait == Bait.NONE ? ticks * 2 : ticks;
    }

    public static int progress(boolean raining, boolean rainBonus) {
        return raining && rainBonus ? 2 : 1;
    }

    public static int seconds(int ticks) {
        // Rounds up: 21 ticks give 2 s, 20 give 1.
        return (ticks + 19) / 20;
    }
}
