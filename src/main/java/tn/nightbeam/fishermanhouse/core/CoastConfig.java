/*
 * Keeps the mod's settings as a static snapshot that the rest of the code reads through get().
 * load reads the JSON file, writing the defaults first when it is missing, and parse always starts
 * from the built-in defaults and lays each key of the file's structures and crab_pot sections over
 * them, so a partial file still yields every value. Until load runs, and after any failed read,
 * get returns the defaults.
 */
package tn.nightbeam.fishermanhouse.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.nightbeam.fishermanhouse.Constants;

/** The mod's settings, read from fisherman_house.json in the loader's config directory. */
public final class CoastConfig {
    public static final List<String> STRUCTURES = List.of("fisherman_house", "dock");

    /** Written as it stands when the file is missing; a key the file leaves out keeps its value here. */
    private static final String DEFAULTS = """
            {
              "structures": { "fisherman_house": true, "dock": true },
              "crab_pot": { "min_water": 16, "min_seconds": 60, "max_seconds": 180, "rain_bonus": true }
            }
            """;

    /**
     * Built from an empty object when the class loads, so get never returns null, even before
     * load.
     */
    private static CoastConfig current = parse(new JsonObject());

    private final Map<String, Boolean> structures;
    private final CrabPot crabPot;

    public record CrabPot(int minWater, int minSeconds, int maxSeconds, boolean rainBonus) {
    }

    private CoastConfig(Map<String, Boolean> structures, CrabPot crabPot) {
        this.structures = structures;
        this.crabPot = crabPot;
    }

    /** A file that cannot be read only logs a warning, so the game still starts. */
    public static void load(Path configDir) {
        Path file = configDir.resolve("fisherman_house.json");
        // Reset first, so a failed read leaves the defaults rather than the previous file's
        // values.
        current = parse(new JsonObject());
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(configDir);
                Files.writeString(file, DEFAULTS);
                return;
            }
            current = parse(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            Constants.LOG.warn("Could not read {}, using the defaults: {}", file, e.toString());
        }
    }

    public static CoastConfig get() {
        return current;
    }

    private static CoastConfig parse(JsonObject file) {
        JsonObject root = JsonParser.parseString(DEFAULTS).getAsJsonObject();
        for (String section : List.of("structures", "crab_pot")) {
            if (file.has(section)) {
                // Overrides key by key: {"crab_pot": {"min_water": 8}} changes only min_water and
                // keeps min_seconds 60; sections other than these two are ignored.
                file.getAsJsonObject(section).entrySet().forEach(e -> root.getAsJsonObject(section).add(e.getKey(), e.getValue()));
            }
        }
        Map<String, Boolean> structures = new HashMap<>();
        root.getAsJsonObject("structures").entrySet().forEach(e -> structures.put(e.getKey(), e.getValue().getAsBoolean()));
        JsonObject pot = root.getAsJsonObject("crab_pot");
        return new CoastConfig(structures, new CrabPot(pot.get("min_water").getAsInt(), pot.get("min_seconds").getAsInt(),
                pot.get("max_seconds").getAsInt(), pot.get("rain_bonus").getAsBoolean()));
    }

    /** A name the file does not list is enabled. */
    public boolean structureEnabled(String name) {
        return structures.getOrDefault(name, true);
    }

    public CrabPot crabPot() {
        return crabPot;
    }
}
