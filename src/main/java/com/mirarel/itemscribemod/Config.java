/*
 * Declares the mod's configuration schema with NeoForge's ModConfigSpec builder and exposes each
 * setting as a static handle. The static block defines values under general, under enchantments
 * with a nested descriptions section, under cosmetics and under debug, then builds SPEC from them.
 * Callers read a setting's current value through get() whenever they need it, as AnvilHandler does
 * on every anvil update.
 */
package com.mirarel.itemscribemod;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Each handle is assigned exactly once in the static block below.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_COLOR_CODES;
    public static final ModConfigSpec.IntValue ENCHANTMENT_COLLAPSE_THRESHOLD;
    public static final ModConfigSpec.BooleanValue ENCHANTMENT_SHIFT_EXPAND;
    public static final ModConfigSpec.IntValue ENCHANTMENT_VISIBLE_COUNT;
    public static final ModConfigSpec.BooleanValue ENABLE_ENCHANTMENT_DESCRIPTIONS;
    public static final ModConfigSpec.BooleanValue ENCHANTMENT_SHIFT_DESCRIPTIONS;
    public static final ModConfigSpec.ConfigValue<String> DEFAULT_DESCRIPTION_SUFFIX;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DESCRIPTION_SUFFIX_OVERRIDES;

    public static final ModConfigSpec.BooleanValue ALLOW_GLOWSTONE_EFFECT;
    public static final ModConfigSpec.BooleanValue ALLOW_GLOW_INK_EFFECT;
    public static final ModConfigSpec.BooleanValue ALLOW_NETHER_STAR_EFFECT;
    public static final ModConfigSpec.BooleanValue ALLOW_ECHO_SHARD_EFFECT;
    public static final ModConfigSpec.BooleanValue ALLOW_AMETHYST_EFFECT;
    public static final ModConfigSpec.BooleanValue ALLOW_BOOK_LINES;
    public static final ModConfigSpec.BooleanValue ALLOW_HIDDEN_ENCHANTS;
    public static final ModConfigSpec.BooleanValue ALLOW_HONEYCOMB_LOCK;
    public static final ModConfigSpec.BooleanValue ALLOW_CLOCK_STAMP;
    public static final ModConfigSpec.BooleanValue ALLOW_COMPASS_STAMP;
    public static final ModConfigSpec.BooleanValue ALLOW_NAMETAG_EFFECTS;

    public static final ModConfigSpec.BooleanValue DEBUG_LOG_RENAMES;

    /**
     * The built specification that contains every value defined in the static block.
     */
    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push opens a named section and pop closes it. Each push needs a matching pop, or later
        // values land in the wrong section.
        builder.push("general");
        ENABLE_COLOR_CODES = builder.comment("Allows legacy formatting codes such as &4 and &l in item names and tooltip lines.")
                .define("enableColorCodes", true);
        builder.pop();

        builder.push("enchantments");
        // The stored value is limited to the range 1 to 100, with a default of 3.
        ENCHANTMENT_COLLAPSE_THRESHOLD = builder.comment("Number of enchantments required before collapsing the enchantment list.")
                .defineInRange("collapseThreshold", 3, 1, 100);
        ENCHANTMENT_SHIFT_EXPAND = builder.comment("Hold Shift to expand collapsed enchantment lists.")
                .define("shiftToExpand", true);
        ENCHANTMENT_VISIBLE_COUNT = builder.comment("Maximum number of enchantments shown before the +X more message.")
                .defineInRange("visibleEnchantCount", 3, 1, 100);
        // descriptions is nested inside enchantments, so its keys sit under
        // enchantments.descriptions and two pops follow.
        builder.push("descriptions");
        ENABLE_ENCHANTMENT_DESCRIPTIONS = builder.comment("Shows enchantment descriptions when matching language entries exist.")
                .define("enableDescriptions", true);
        ENCHANTMENT_SHIFT_DESCRIPTIONS = builder.comment("Only show enchantment descriptions while holding Shift.")
                .define("shiftForDescriptions", true);
        DEFAULT_DESCRIPTION_SUFFIX = builder.comment("Default suffix used for enchantment description translation keys.")
                .define("defaultSuffix", ".desc");
        // Each entry is meant as namespace=suffix, but the validator only requires every element
        // to be a String. The defaults give two namespaces their own suffixes.
        DESCRIPTION_SUFFIX_OVERRIDES = builder.comment("Namespace-specific description suffix overrides. Format: namespace=suffix")
                .defineList("namespaceSuffixes", List.of("minecraft=.description", "apotheosis=.desc"), obj -> obj instanceof String);
        builder.pop();
        builder.pop();

        builder.push("cosmetics");
        // Every cosmetic toggle defaults to true, and AnvilHandler checks the matching toggle
        // before the related catalyst branch can apply.
        ALLOW_GLOWSTONE_EFFECT = builder.comment("Allows Glowstone Dust to apply glowing item names.")
                .define("allowGlowstoneNameEffect", true);
        ALLOW_GLOW_INK_EFFECT = builder.comment("Allows Glow Ink Sac to apply tooltip glow effects.")
                .define("allowGlowInkTooltipEffect", true);
        ALLOW_NETHER_STAR_EFFECT = builder.comment("Allows Nether Stars to apply animated tooltip colors.")
                .define("allowNetherStarTooltipEffect", true);
        ALLOW_ECHO_SHARD_EFFECT = builder.comment("Allows Echo Shards to apply Warden-style tooltip colors.")
                .define("allowEchoShardTooltipEffect", true);
        ALLOW_AMETHYST_EFFECT = builder.comment("Allows Amethyst Shards to apply purple tooltip colors.")
                .define("allowAmethystTooltipEffect", true);
        ALLOW_BOOK_LINES = builder.comment("Allows Book and Quills to add custom tooltip lines.")
                .define("allowBookTooltipLines", true);
        ALLOW_HIDDEN_ENCHANTS = builder.comment("Allows Glass to hide enchantment tooltip entries.")
                .define("allowHiddenEnchantments", true);
        ALLOW_HONEYCOMB_LOCK = builder.comment("Allows Honeycombs to lock customized items.")
                .define("allowHoneycombLock", true);
        ALLOW_CLOCK_STAMP = builder.comment("Allows Clock items to add timestamps.")
                .define("allowClockTimestamps", true);
        ALLOW_COMPASS_STAMP = builder.comment("Allows Compass items to add location stamps.")
                .define("allowCompassLocations", true);
        ALLOW_NAMETAG_EFFECTS = builder.comment("Allows Name Tags to apply custom name effects.")
                .define("allowNameTagEffects", true);
        builder.pop();

        builder.push("debug");
        // Off by default. When on, each non-blank rename in AnvilHandler logs the typed text, the
        // carried prefix and the final string.
        DEBUG_LOG_RENAMES = builder.comment("Logs anvil rename parsing information to the console.")
                .define("logRenameDebug", false);
        builder.pop();

        // build() runs after all the definitions, so every value above belongs to SPEC.
        SPEC = builder.build();
    }
}
