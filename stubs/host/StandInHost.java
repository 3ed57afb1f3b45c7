// Example host, standing in for Minecraft and NeoForge on a client: boots the mod as NeoForge
// would, then turns commands typed one a line into the game's events. Not part of the mod.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Stream;

import com.mirarel.itemscribemod.MiraRelMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class StandInHost {
    public final ModContainer container = new ModContainer(MiraRelMod.MODID);
    private ItemStack left = ItemStack.EMPTY;
    private ItemStack right = ItemStack.EMPTY;
    private String name = "";
    private Player player;

    /**
     * Constructs the mod's client and common @Mod classes (common first), fires registration on the
     * mod bus, then registers its client and common @EventBusSubscriber classes on the game bus.
     */
    public static StandInHost boot() throws Exception {
        StandInHost host = new StandInHost();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = modClasses();
        List<Class<?>> mods = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && onClient(c.getAnnotation(Mod.class).dist()))
                .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)).toList();
        for (Class<?> mod : mods) {
            Constructor<?> constructor = mod.getConstructors()[0];
            // Only the first public constructor is used, and every parameter that is not IEventBus
            // receives the container, whereas NeoForge matches each parameter by its type, such as
            // IEventBus, ModContainer or Dist.
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : host.container).toArray());
        }
        // One bare RegisterEvent goes to the mod bus, whereas NeoForge fires one for each
        // registry.
        modBus.post(new RegisterEvent());
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(EventBusSubscriber.class) && onClient(c.getAnnotation(EventBusSubscriber.class).value())) {
                // Every client subscriber class goes on the game bus, while NeoForge can put a
                // subscriber on the mod bus instead.
                NeoForge.EVENT_BUS.register(c);
            }
        }
        return host;
    }

    private static boolean onClient(Dist[] dists) {
        return List.of(dists).contains(Dist.CLIENT);
    }

    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        // Only class files in the mod's own package directory are found, not those in subpackages,
        // whereas NeoForge scans the annotations of the whole mod.
        try (Stream<Path> files = Files.list(Path.of(MiraRelMod.class.getResource("MiraRelMod.class").toURI()).getParent())) {
            for (String file : files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".class")).sorted().toList()) {
                classes.add(Class.forName(MiraRelMod.class.getPackageName() + "." + file.replace(".class", "")));
            }
        }
        return classes;
    }

    /** A stack from "ITEM[*COUNT] [ENCHANTMENT:LEVEL ...]"; an enchanted book stores its enchantments. */
    public static ItemStack stack(String spec) {
        String[] words = spec.trim().split("\\s+");
        String[] item = words[0].split("\\*");
        ItemStack stack = new ItemStack((Item) constant(Items.class, item[0], "item"), item.length > 1 ? Integer.parseInt(item[1]) : 1);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (int i = 1; i < words.length; i++) {
            String[] enchantment = words[i].split(":");
            @SuppressWarnings("unchecked")
            Holder<Enchantment> holder = (Holder<Enchantment>) constant(Enchantments.class, enchantment[0], "enchantment");
            enchantments.set(holder, Integer.parseInt(enchantment[1]));
        }
        if (words.length > 1) {
            stack.set(stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        }
        return stack;
    }

    private static Object constant(Class<?> owner, String id, String kind) {
        try {
            return owner.getField(id.toUpperCase(Locale.ROOT)).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown " + kind + ": " + id);
        }
    }

    @SuppressWarnings("unchecked")
    public void config(String path, String text) {
        var value = (ModConfigSpec.ConfigValue<Object>) container.getConfigs().values().stream()
                .map(spec -> spec.getValues().get(path)).filter(Objects::nonNull).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown setting: " + path));
        Object fallback = value.getDefault();
        value.set(fallback instanceof Boolean ? Boolean.valueOf(text)
                : fallback instanceof Integer ? Integer.valueOf(text)
                : fallback instanceof List ? List.of(text.split(",")) : text);
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).replaceFirst("^ ", "");
        switch (words[0]) {
            case "left" -> left = stack(rest);
            case "right" -> right = rest.isBlank() ? ItemStack.EMPTY : stack(rest);
            case "name" -> name = rest;
            case "anvil" -> {
                AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, 0, player));
                if (event.isCanceled()) System.out.println("cancelled");
                else if (event.getOutput().isEmpty()) System.out.println("no output");
                else {
                    System.out.println(event.getOutput() + ", cost " + event.getCost() + ", material cost " + event.getMaterialCost());
                    left = event.getOutput();
                    right.shrink(event.getMaterialCost());
                }
            }
            case "tooltip" -> {
                Screen.shiftDown = rest.equals("shift");
                left.getTooltipLines().forEach(System.out::println);
                Screen.shiftDown = false;
            }
            case "hud" -> {
                Minecraft.getInstance().gui.setSelected(left, rest.isBlank() ? 40 : Integer.parseInt(rest));
                GuiGraphics graphics = new GuiGraphics();
                Minecraft.getInstance().gui.renderSelectedItemName(graphics);
                graphics.drawn.forEach(System.out::println);
                if (graphics.drawn.isEmpty()) System.out.println("nothing drawn");
            }
            case "player" -> {
                player = new Player(new Level(Long.parseLong(words[4])),
                        new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                Minecraft.getInstance().gameMode.survival = !(words.length > 5 && words[5].equals("creative"));
            }
            case "config" -> config(words[1], words[2]);
            case "lang" -> Language.getInstance().put(words[1], rest.substring(words[1].length()).trim());
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        StandInHost host = boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }
}
