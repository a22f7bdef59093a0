/*
 * Adds client-side conveniences: hotkeys and container-screen buttons for sorting, quick stacking
 * and looting, automatic hotbar refill, pickup and durability toasts, a death-point recorder, a
 * text HUD and a translucent overlay on spots reported by LightOverlayScanner. onClientTick drives
 * all per-tick work in a fixed order, and the render handlers only draw state that the tick has
 * already prepared. The toast list, inventory and hotbar snapshots, key edge flags and warning
 * cooldowns are shared between the tick and render paths on the client thread. When no player or
 * world is present, the world-bound snapshots are reset so that stale data never spills into the
 * next session.
 */
package com.example.legacyutilitybelt.client;

import com.example.legacyutilitybelt.config.LegacyConfig;
import com.example.legacyutilitybelt.network.NetworkHandler;
import com.example.legacyutilitybelt.network.SortPlayerInventoryMessage;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * One instance is meant to receive Forge and FML events; the key bindings are static so
 * registerKeyBindings can create them before any instance exists.
 */
public class ClientEvents {

    private static final String KEY_CATEGORY = "key.categories.legacyutilitybelt";
    /**
     * Button ids that onGuiButton matches to decide which action a click on an injected button
     * runs.
     */
    private static final int BUTTON_SORT_PLAYER = -7010;
    private static final int BUTTON_SORT_CONTAINER = -7011;
    private static final int BUTTON_QUICK_STACK = -7012;
    private static final int BUTTON_LOOT = -7013;

    public static KeyBinding KEY_SORT_PLAYER;
    public static KeyBinding KEY_SORT_CONTAINER;
    public static KeyBinding KEY_QUICK_STACK;
    public static KeyBinding KEY_LOOT_CONTAINER;
    public static KeyBinding KEY_TOGGLE_HUD;
    public static KeyBinding KEY_TOGGLE_LIGHT;

    private final Minecraft mc;
    /**
     * Hotbar copies from the end of the previous tick; tryAutoRefill compares against them to spot
     * a slot that just emptied.
     */
    private final ItemStack[] previousHotbar;
    /**
     * Per-kind item totals from the previous tick, keyed by StackKeys.key, used to work out how
     * many items were gained.
     */
    private final Map<String, Integer> previousInventoryCounts;
    /**
     * Tick of the last durability warning per slot key ("held", "armor0" and so on), used to
     * rate-limit warnings.
     */
    private final Map<String, Integer> warningCooldowns;
    private final List<Toast> toasts;
    private final LightOverlayScanner lightScanner;

    private boolean sortPlayerWasDown;
    private boolean sortContainerWasDown;
    private boolean quickStackWasDown;
    private boolean lootContainerWasDown;
    private boolean toggleHudWasDown;
    private boolean toggleLightWasDown;
    /**
     * False until one full inventory count exists, so the first tick in a world records totals
     * without treating the whole inventory as a pickup.
     */
    private boolean inventorySnapshotReady;
    private boolean wasDead;
    /**
     * Counts END-phase client ticks and drives the 20-tick durability check and the 200-tick
     * warning cooldown.
     */
    private int tickCounter;

    public ClientEvents() {
        this.mc = Minecraft.func_71410_x();
        this.previousHotbar = new ItemStack[9];
        this.previousInventoryCounts = new HashMap<String, Integer>();
        this.warningCooldowns = new HashMap<String, Integer>();
        this.toasts = new ArrayList<Toast>();
        this.lightScanner = new LightOverlayScanner();
    }

    /**
     * Creates the six bindings with their default keys; the loot binding starts as KEY_NONE, so
     * pressed ignores it until the player assigns a key.
     */
    public static void registerKeyBindings() {
        KEY_SORT_PLAYER = new KeyBinding("key.legacyutilitybelt.sort_player", Keyboard.KEY_Y, KEY_CATEGORY);
        KEY_SORT_CONTAINER = new KeyBinding("key.legacyutilitybelt.sort_container", Keyboard.KEY_U, KEY_CATEGORY);
        KEY_QUICK_STACK = new KeyBinding("key.legacyutilitybelt.quick_stack", Keyboard.KEY_I, KEY_CATEGORY);
        KEY_LOOT_CONTAINER = new KeyBinding("key.legacyutilitybelt.loot_container", Keyboard.KEY_NONE, KEY_CATEGORY);
        KEY_TOGGLE_HUD = new KeyBinding("key.legacyutilitybelt.toggle_hud", Keyboard.KEY_H, KEY_CATEGORY);
        KEY_TOGGLE_LIGHT = new KeyBinding("key.legacyutilitybelt.toggle_light", Keyboard.KEY_L, KEY_CATEGORY);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each step runs once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        this.tickCounter++;
        // Toasts age and the scanner ticks before the null check, so both keep running on menus
        // with no world loaded.
        updateToasts();
        this.lightScanner.tick(this.mc);

        if (this.mc.field_71439_g == null || this.mc.field_71441_e == null) {
            clearWorldState();
            return;
        }

        // The order matters: tryAutoRefill must read previousHotbar before snapshotHotbar
        // overwrites it with this tick's contents, otherwise an emptied slot would never differ
        // from its snapshot.
        handleKeys();
        tryAutoRefill();
        watchInventoryPickups();
        watchDurability();
        watchDeathPoint();
        snapshotHotbar();
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Drawing only after the TEXT element limits the HUD, durability list and toasts to one
        // draw per frame, on top of the vanilla text.
        if (event.type != RenderGameOverlayEvent.ElementType.TEXT
                || this.mc.field_71439_g == null
                || this.mc.field_71441_e == null) {
            return;
        }

        ScaledResolution resolution = new ScaledResolution(this.mc, this.mc.field_71443_c, this.mc.field_71440_d);
        if (LegacyConfig.showHud) {
            renderHud(resolution);
        }
        if (LegacyConfig.showDurabilityHud) {
            renderDurability(resolution);
        }
        if (LegacyConfig.showPickupToasts) {
            renderToasts(resolution);
        }
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!(event.gui instanceof GuiContainer)) {
            return;
        }

        // Four buttons in a row at the screen's top-left corner, spaced 24 pixels apart, with a
        // wider "All" button at x = 76.
        int x = 4;
        int y = 4;
        event.buttonList.add(new GuiButton(BUTTON_SORT_PLAYER, x, y, 22, 20, "Y"));
        event.buttonList.add(new GuiButton(BUTTON_SORT_CONTAINER, x + 24, y, 22, 20, "U"));
        event.buttonList.add(new GuiButton(BUTTON_QUICK_STACK, x + 48, y, 22, 20, "I"));
        event.buttonList.add(new GuiButton(BUTTON_LOOT, x + 72, y, 30, 20, "All"));
    }

    @SubscribeEvent
    public void onGuiButton(GuiScreenEvent.ActionPerformedEvent.Post event) {
        if (!(event.gui instanceof GuiContainer)
                || event.button == null
                || this.mc.field_71439_g == null
                || this.mc.field_71441_e == null) {
            return;
        }

        // A click runs the same action as the matching hotkey, and the result is reported through
        // notifyResult.
        if (event.button.field_146127_k == BUTTON_SORT_PLAYER) {
            requestPlayerSort();
        } else if (event.button.field_146127_k == BUTTON_SORT_CONTAINER) {
            notifyResult(ClientInventorySorter.sortOpenContainer(this.mc));
        } else if (event.button.field_146127_k == BUTTON_QUICK_STACK) {
            notifyResult(ClientContainerActions.quickStackMatching(this.mc));
        } else if (event.button.field_146127_k == BUTTON_LOOT) {
            notifyResult(ClientContainerActions.lootOpenContainer(this.mc));
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (!LegacyConfig.lightOverlay
                || this.mc.field_71439_g == null
                || this.mc.field_71441_e == null
                || this.lightScanner.getUnsafeSpots().isEmpty()) {
            return;
        }

        // Interpolates between the previous and current position by partialTicks, so the overlay
        // does not jitter between ticks; for example, previous x 10.0, current x 10.5 and
        // partialTicks 0.4 give 10.2.
        double playerX = this.mc.field_71439_g.field_70142_S
                + (this.mc.field_71439_g.field_70165_t - this.mc.field_71439_g.field_70142_S) * event.partialTicks;
        double playerY = this.mc.field_71439_g.field_70137_T
                + (this.mc.field_71439_g.field_70163_u - this.mc.field_71439_g.field_70137_T) * event.partialTicks;
        double playerZ = this.mc.field_71439_g.field_70136_U
                + (this.mc.field_71439_g.field_70161_v - this.mc.field_71439_g.field_70136_U) * event.partialTicks;

        GL11.glPushMatrix();
        // The pushed attribute groups cover the blend, enable and depth-mask changes below, so
        // glPopAttrib puts the renderer back as it was.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        // Shifts world coordinates to be relative to the interpolated eye position, so the spots
        // can be given in absolute block coordinates.
        GL11.glTranslated(-playerX, -playerY, -playerZ);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Depth writes are off so the translucent quads do not hide each other or later geometry,
        // while the depth test still hides them behind walls.
        GL11.glDepthMask(false);

        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // A single red colour at alpha 82 of 255 is shared by every quad in this batch.
        tessellator.func_78370_a(255, 46, 34, 82);

        // One translucent quad slightly above each unsafe block surface
        for (LightOverlayScanner.Spot spot : this.lightScanner.getUnsafeSpots()) {
            // Lifting by 0.025 keeps the quad from flickering against the block face it lies on.
            double y = spot.y + 0.025D;
            tessellator.func_78377_a(spot.x, y, spot.z);
            tessellator.func_78377_a(spot.x + 1.0D, y, spot.z);
            tessellator.func_78377_a(spot.x + 1.0D, y, spot.z + 1.0D);
            tessellator.func_78377_a(spot.x, y, spot.z + 1.0D);
        }

        tessellator.func_78381_a();

        GL11.glDepthMask(true);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    /**
     * Each binding passes its own index, which picks its own edge flag in getWasDown and
     * setWasDown; reusing an index would make two keys share one flag.
     */
    private void handleKeys() {
        if (pressed(KEY_SORT_PLAYER, 0)) {
            requestPlayerSort();
        }
        if (pressed(KEY_SORT_CONTAINER, 1)) {
            notifyResult(ClientInventorySorter.sortOpenContainer(this.mc));
        }
        if (pressed(KEY_QUICK_STACK, 2)) {
            notifyResult(ClientContainerActions.quickStackMatching(this.mc));
        }
        if (pressed(KEY_LOOT_CONTAINER, 3)) {
            notifyResult(ClientContainerActions.lootOpenContainer(this.mc));
        }
        if (pressed(KEY_TOGGLE_HUD, 4)) {
            LegacyConfig.showHud = !LegacyConfig.showHud;
            // The toggles are saved immediately, so a flip made with the key survives a restart.
            LegacyConfig.saveRuntimeToggles();
            addToast("HUD " + (LegacyConfig.showHud ? "enabled" : "disabled"), 0xFFFFFF);
        }
        if (pressed(KEY_TOGGLE_LIGHT, 5)) {
            LegacyConfig.lightOverlay = !LegacyConfig.lightOverlay;
            LegacyConfig.saveRuntimeToggles();
            addToast("Light overlay " + (LegacyConfig.lightOverlay ? "enabled" : "disabled"), 0xFFFFFF);
        }
    }

    // Edge-triggered key check: true only on the tick the key goes down
    private boolean pressed(KeyBinding binding, int index) {
        // Unbound keys report KEY_NONE and never fire.
        if (binding == null || binding.func_151463_i() == Keyboard.KEY_NONE) {
            return false;
        }

        GuiScreen screen = this.mc.field_71462_r;
        // Keys are ignored while chat or another screen that takes typing is open (those turn key
        // repeat on: signs, books, the anvil, the creative inventory), and the flag is reset so the
        // state is read fresh after the screen closes.
        if (screen instanceof GuiChat || (screen != null && Keyboard.areRepeatEventsEnabled())) {
            setWasDown(index, false);
            return false;
        }

        // Reads the raw key state, so bindings also fire while a container screen is open. A
        // binding to a mouse button holds the button's number minus 100.
        int keyCode = binding.func_151463_i();
        boolean down = keyCode < 0 ? Mouse.isButtonDown(keyCode + 100) : Keyboard.isKeyDown(keyCode);

        // Returns true only on the transition from up to down; for example, a key held for five
        // ticks fires on the first tick only.
        boolean wasDown = getWasDown(index);
        setWasDown(index, down);
        return down && !wasDown;
    }

    /**
     * Indexes 0 to 4 map to their own flags; any other value falls through to the light-toggle
     * flag.
     */
    private boolean getWasDown(int index) {
        if (index == 0) return this.sortPlayerWasDown;
        if (index == 1) return this.sortContainerWasDown;
        if (index == 2) return this.quickStackWasDown;
        if (index == 3) return this.lootContainerWasDown;
        if (index == 4) return this.toggleHudWasDown;
        return this.toggleLightWasDown;
    }

    private void setWasDown(int index, boolean value) {
        if (index == 0) this.sortPlayerWasDown = value;
        else if (index == 1) this.sortContainerWasDown = value;
        else if (index == 2) this.quickStackWasDown = value;
        else if (index == 3) this.lootContainerWasDown = value;
        else if (index == 4) this.toggleHudWasDown = value;
        else this.toggleLightWasDown = value;
    }

    /**
     * Successes show as short toasts, while failures go to chat, where they stay readable longer.
     */
    private void notifyResult(ClientInventorySorter.SortResult result) {
        if (result.success) {
            addToast(result.message, 0xDDEEFF);
        } else if (this.mc.field_71439_g != null) {
            this.mc.field_71439_g.func_145747_a(new ChatComponentText("[Legacy Utility Belt] " + result.message));
        }
    }

    /**
     * Static and reading the player from the Minecraft instance; both callers check first that a
     * player exists. The sort itself happens on the server, so only the request is confirmed here.
     */
    static void requestPlayerSort() {
        NetworkHandler.CHANNEL.sendToServer(new SortPlayerInventoryMessage());
        Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(
                "[Legacy Utility Belt] Player inventory sort requested."));
    }

    /**
     * Same reporting rules as the SortResult overload, for container action results.
     */
    private void notifyResult(ClientContainerActions.ActionResult result) {
        if (result.success) {
            addToast(result.message, 0xDDEEFF);
        } else if (this.mc.field_71439_g != null) {
            this.mc.field_71439_g.func_145747_a(new ChatComponentText("[Legacy Utility Belt] " + result.message));
        }
    }

    private void tryAutoRefill() {
        // Refill runs only when no screen is open, so it never interferes with the player's own
        // clicks in an inventory.
        if (!LegacyConfig.autoRefillHotbar
                || this.mc.field_71462_r != null
                || this.mc.field_71439_g == null
                || this.mc.field_71442_b == null) {
            return;
        }

        EntityPlayer player = this.mc.field_71439_g;
        Container container = player.field_71069_bz;
        for (int hotbarIndex = 0; hotbarIndex < 9; hotbarIndex++) {
            ItemStack current = player.field_71071_by.func_70301_a(hotbarIndex);
            ItemStack previous = this.previousHotbar[hotbarIndex];
            // A slot counts as used up only if it held a stack last tick and is empty now; slots
            // that were already empty are skipped.
            if (current != null || previous == null) {
                continue;
            }

            int sourceIndex = findRefillSource(previous);
            if (sourceIndex >= 0) {
                Slot sourceSlot = findInventorySlot(container, sourceIndex);
                Slot targetSlot = findInventorySlot(container, hotbarIndex);
                if (sourceSlot != null && targetSlot != null) {
                    // Two click calls on the player's container with its window id: first on the
                    // source slot number, then on the emptied hotbar slot, moving the stack
                    // across.
                    this.mc.field_71442_b.func_78753_a(container.field_75152_c, sourceSlot.field_75222_d, 0, 0, player);
                    this.mc.field_71442_b.func_78753_a(container.field_75152_c, targetSlot.field_75222_d, 0, 0, player);
                    addToast("Refilled " + StackKeys.displayName(previous), 0xAAFFAA);
                    // At most one slot is refilled per tick; the others are left until a later
                    // tick, where they still show as used up only if the snapshot has not moved
                    // on.
                    return;
                }
            }
        }
    }

    /**
     * Searches inventory indexes 9 to 35, outside the hotbar, and returns the first stack of the
     * same kind per StackKeys.sameKind, or -1 when none matches.
     */
    private int findRefillSource(ItemStack previous) {
        for (int index = 9; index < 36; index++) {
            ItemStack candidate = this.mc.field_71439_g.field_71071_by.func_70301_a(index);
            if (StackKeys.sameKind(previous, candidate)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Maps an inventory index to the container Slot backed by the player's inventory, since
     * container slot numbers differ from inventory indexes; returns null when no such slot exists.
     */
    private Slot findInventorySlot(Container container, int inventoryIndex) {
        for (Object object : container.field_75151_b) {
            Slot slot = (Slot) object;
            if (slot.field_75224_c == this.mc.field_71439_g.field_71071_by
                    && slot.getSlotIndex() == inventoryIndex) {
                return slot;
            }
        }
        return null;
    }

    private void watchInventoryPickups() {
        if (!LegacyConfig.showPickupToasts || this.mc.field_71439_g == null) {
            return;
        }

        Map<String, CountedStack> currentCounts = countInventory();
        // While any screen is open, counts are still recorded but no toasts are raised, so items
        // moved in from a chest are not reported as pickups when the screen closes.
        if (this.inventorySnapshotReady && this.mc.field_71462_r == null) {
            for (Map.Entry<String, CountedStack> entry : currentCounts.entrySet()) {
                Integer previousCount = this.previousInventoryCounts.get(entry.getKey());
                // Only kinds that already existed last tick are compared, so a kind new to the
                // inventory gives no toast; for example, 12 cobblestone becoming 20 shows "+8".
                if (previousCount != null && entry.getValue().count > previousCount) {
                    int gained = entry.getValue().count - previousCount;
                    addToast("+" + gained + " " + StackKeys.displayName(entry.getValue().sample), 0xFFE9A8);
                }
            }
        }

        // The snapshot is replaced every tick, including while a screen is open, so gains are
        // always measured against the immediately preceding tick.
        this.previousInventoryCounts.clear();
        for (Map.Entry<String, CountedStack> entry : currentCounts.entrySet()) {
            this.previousInventoryCounts.put(entry.getKey(), entry.getValue().count);
        }
        this.inventorySnapshotReady = true;
    }

    /**
     * Sums stack sizes per StackKeys.key over the array field_70462_a; the first stack seen of
     * each kind is copied and kept as the sample for the display name.
     */
    private Map<String, CountedStack> countInventory() {
        Map<String, CountedStack> counts = new HashMap<String, CountedStack>();
        for (int index = 0; index < this.mc.field_71439_g.field_71071_by.field_70462_a.length; index++) {
            ItemStack stack = this.mc.field_71439_g.field_71071_by.field_70462_a[index];
            if (stack == null) {
                continue;
            }
            String key = StackKeys.key(stack);
            CountedStack counted = counts.get(key);
            if (counted == null) {
                counted = new CountedStack(stack.func_77946_l(), 0);
                counts.put(key, counted);
            }
            counted.count += stack.field_77994_a;
        }
        return counts;
    }

    private void watchDurability() {
        // Runs every 20th tick; for example, ticks 20, 40 and 60 check, while tick 21 does not.
        if (!LegacyConfig.showDurabilityHud || this.tickCounter % 20 != 0 || this.mc.field_71439_g == null) {
            return;
        }

        checkDurability("held", this.mc.field_71439_g.func_71045_bC());
        for (int index = 0; index < this.mc.field_71439_g.field_71071_by.field_70460_b.length; index++) {
            checkDurability("armor" + index, this.mc.field_71439_g.field_71071_by.field_70460_b[index]);
        }
    }

    private void checkDurability(String slotKey, ItemStack stack) {
        if (stack == null || !stack.func_77984_f()) {
            return;
        }

        // Remaining uses equals func_77958_k minus func_77960_j; for example, 250 minus 240 gives
        // 10, which warns when the threshold is 10 or more.
        int remaining = stack.func_77958_k() - stack.func_77960_j();
        if (remaining > LegacyConfig.durabilityWarningThreshold) {
            return;
        }

        Integer cooldown = this.warningCooldowns.get(slotKey);
        // Each slot key warns at most once per 200 ticks; a warning at tick 400 blocks repeats
        // until tick 600.
        if (cooldown != null && this.tickCounter - cooldown < 200) {
            return;
        }

        this.warningCooldowns.put(slotKey, this.tickCounter);
        addToast(StackKeys.displayName(stack) + " " + remaining + " durability", 0xFF7777);
    }

    private void watchDeathPoint() {
        if (this.mc.field_71439_g == null || this.mc.field_71441_e == null) {
            return;
        }

        boolean dead = this.mc.field_71439_g.field_70128_L || this.mc.field_71439_g.func_110143_aJ() <= 0.0F;
        // Records only on the tick the state turns dead, so one death saves one point even though
        // the dead state lasts many ticks.
        if (dead && !this.wasDead) {
            int x = MathHelper.func_76128_c(this.mc.field_71439_g.field_70165_t);
            // The y coordinate comes from field_72338_b on field_70121_D rather than
            // field_70163_u, and is floored like x and z.
            int y = MathHelper.func_76128_c(this.mc.field_71439_g.field_70121_D.field_72338_b);
            int z = MathHelper.func_76128_c(this.mc.field_71439_g.field_70161_v);
            int dimension = this.mc.field_71441_e.field_73011_w.field_76574_g;
            LegacyConfig.recordDeathPoint(x, y, z, dimension);
            addToast("Death point saved " + x + " / " + y + " / " + z, 0xFF9999);
        }
        this.wasDead = dead;
    }

    private void snapshotHotbar() {
        if (this.mc.field_71439_g == null) {
            return;
        }
        for (int index = 0; index < 9; index++) {
            ItemStack stack = this.mc.field_71439_g.field_71071_by.func_70301_a(index);
            // Copies are stored so that later changes to the live stacks cannot alter the
            // snapshot.
            this.previousHotbar[index] = stack == null ? null : stack.func_77946_l();
        }
    }

    private void renderHud(ScaledResolution resolution) {
        EntityPlayer player = this.mc.field_71439_g;
        World world = this.mc.field_71441_e;
        // Clamps the configured position to between 0 and 40 pixels short of the scaled screen
        // edge; on a screen under 40 pixels wide the upper bound goes negative and max pins it to
        // 0.
        int x = Math.max(0, Math.min(LegacyConfig.hudX, resolution.func_78326_a() - 40));
        int y = Math.max(0, Math.min(LegacyConfig.hudY, resolution.func_78328_b() - 40));
        int blockX = MathHelper.func_76128_c(player.field_70165_t);
        int blockY = MathHelper.func_76128_c(player.field_70121_D.field_72338_b);
        int blockZ = MathHelper.func_76128_c(player.field_70161_v);
        // Reads the block-light component at the block containing the player's feet.
        int light = world.func_72972_b(EnumSkyBlock.Block, blockX, blockY, blockZ);
        // Converts the day tick to a clock where tick 0 is 06:00; for example, 6500 gives hour (6
        // + 6) % 24 = 12 and minute 500 * 60 / 1000 = 30, which is 12:30, and 18000 gives 00:00.
        long time = world.func_72820_D() % 24000L;
        int hour = (int) ((time / 1000L + 6L) % 24L);
        int minute = (int) ((time % 1000L) * 60L / 1000L);
        String biome = world.func_72807_a(blockX, blockZ).field_76791_y;

        drawShadow("XYZ " + blockX + " / " + blockY + " / " + blockZ + "  " + facing(player), x, y, 0xFFFFFF);
        drawShadow("Biome " + biome + "  Dim " + world.field_73011_w.field_76574_g, x, y + 10, 0xDDEEFF);
        drawShadow("Time " + twoDigits(hour) + ":" + twoDigits(minute) + "  Block Light " + light, x, y + 20,
                light <= LegacyConfig.lightThreshold ? 0xFF7777 : 0xAAFFAA);

        if (LegacyConfig.lightOverlay) {
            drawShadow("Unsafe spots " + this.lightScanner.getUnsafeSpots().size(), x, y + 30, 0xFFB0A8);
        }
        if (LegacyConfig.showDeathPoint && LegacyConfig.hasDeathPoint) {
            // The death line moves up to the fourth row when the unsafe-spot line is hidden, so
            // the rows stay packed together.
            int lineY = LegacyConfig.lightOverlay ? y + 40 : y + 30;
            // The death line is dimmed when it belongs to a different dimension from the current
            // world.
            int color = LegacyConfig.deathDimension == world.field_73011_w.field_76574_g ? 0xFFB0B0 : 0xBBBBBB;
            drawShadow("Death " + LegacyConfig.deathX + " / " + LegacyConfig.deathY + " / "
                    + LegacyConfig.deathZ + " D" + LegacyConfig.deathDimension, x, lineY, color);
        }
    }

    /**
     * Lists the held item and then each armor entry down from the top-right corner, 10 pixels per
     * line, skipping stacks for which func_77984_f is false.
     */
    private void renderDurability(ScaledResolution resolution) {
        int right = resolution.func_78326_a() - 6;
        int y = 6;
        ItemStack held = this.mc.field_71439_g.func_71045_bC();
        if (held != null && held.func_77984_f()) {
            y = drawDurabilityLine(held, right, y);
        }
        for (ItemStack armor : this.mc.field_71439_g.field_71071_by.field_70460_b) {
            if (armor != null && armor.func_77984_f()) {
                y = drawDurabilityLine(armor, right, y);
            }
        }
    }

    private int drawDurabilityLine(ItemStack stack, int right, int y) {
        int remaining = stack.func_77958_k() - stack.func_77960_j();
        int max = stack.func_77958_k();
        int color = remaining <= LegacyConfig.durabilityWarningThreshold ? 0xFF7777 : 0xDDDDDD;
        String line = StackKeys.displayName(stack) + " " + remaining + "/" + max;
        drawRightShadow(line, right, y, color);
        return y + 10;
    }

    private void renderToasts(ScaledResolution resolution) {
        // Draws from newest to oldest, starting 28 pixels above the bottom edge and moving up, so
        // the newest toast is always lowest.
        int y = resolution.func_78328_b() - 28;
        for (int index = this.toasts.size() - 1; index >= 0; index--) {
            Toast toast = this.toasts.get(index);
            // Fade out over the last ticks of the toast's life
            int alpha = Math.min(255, toast.life * 5);
            int color = (alpha << 24) | toast.color;
            drawRightShadow(toast.text, resolution.func_78326_a() - 6, y, color);
            y -= 10;
        }
    }

    private String facing(EntityPlayer player) {
        // Converts yaw to quarter turns and rounds to the nearest one, and & 3 also wraps negative
        // values; for example, yaw 90 gives 1.5, floored to 1 (West), and yaw -90 gives -0.5,
        // floored to -1 and masked to 3 (East).
        int direction = MathHelper.func_76128_c((player.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
        if (direction == 0) return "South";
        if (direction == 1) return "West";
        if (direction == 2) return "North";
        return "East";
    }

    private String twoDigits(int value) {
        return value < 10 ? "0" + value : Integer.toString(value);
    }

    private void drawShadow(String text, int x, int y, int color) {
        this.mc.field_71466_p.func_78261_a(text, x, y, color);
    }

    private void drawRightShadow(String text, int right, int y, int color) {
        this.mc.field_71466_p.func_78261_a(text, right - this.mc.field_71466_p.func_78256_a(text), y, color);
    }

    /**
     * Null or empty text is dropped; the colour is cut to its low 24 bits so renderToasts can set
     * its own alpha byte. Each toast lives 90 ticks, and only the 6 newest are kept, with the
     * oldest evicted first.
     */
    private void addToast(String text, int color) {
        if (text == null || text.length() == 0) {
            return;
        }
        this.toasts.add(new Toast(text, color & 0xFFFFFF, 90));
        while (this.toasts.size() > 6) {
            this.toasts.remove(0);
        }
    }

    /**
     * Each tick lowers every toast's life by one and removes it through the iterator once life
     * reaches zero, which avoids errors from changing the list while looping over it.
     */
    private void updateToasts() {
        Iterator<Toast> iterator = this.toasts.iterator();
        while (iterator.hasNext()) {
            Toast toast = iterator.next();
            toast.life--;
            if (toast.life <= 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Resets everything tied to the current world, so rejoining does not compare against the old
     * inventory, refill from a stale hotbar or record a stale death transition; toasts and key
     * flags are kept.
     */
    private void clearWorldState() {
        this.inventorySnapshotReady = false;
        this.previousInventoryCounts.clear();
        this.warningCooldowns.clear();
        this.wasDead = false;
        for (int index = 0; index < this.previousHotbar.length; index++) {
            this.previousHotbar[index] = null;
        }
    }

    /**
     * Running total for one item kind, together with a copied stack kept only for naming the kind
     * in toasts.
     */
    private static final class CountedStack {
        final ItemStack sample;
        int count;

        CountedStack(ItemStack sample, int count) {
            this.sample = sample;
            this.count = count;
        }
    }

    /**
     * A message with a 24-bit colour and the remaining life in ticks, which updateToasts lowers
     * and renderToasts turns into alpha.
     */
    private static final class Toast {
        final String text;
        final int color;
        int life;

        Toast(String text, int color, int life) {
            this.text = text;
            this.color = color;
            this.life = life;
        }
    }
}
