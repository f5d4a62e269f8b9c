/*
 * Client screen for the dragon inventory menu, drawn entirely from filled rectangles rather than a
 * texture. The background method paints a frame, two inset panels and an outline for every slot in
 * the menu, then letters over an empty saddle or chest slot. The label method writes three
 * captions. Colours come from a Palette rebuilt on each of these calls from the menu's dragon
 * breed colours, with fixed grays when the dragon or its breed is null.
 */
package com.dradenex.dragonmounts_chest_storage.client;

import com.dradenex.dragonmounts_chest_storage.menu.DragonInventoryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class DragonInventoryScreen extends AbstractContainerScreen<DragonInventoryMenu> {
    private static final int SLOT_SIZE = 18;

    public DragonInventoryScreen(DragonInventoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 232 and 222 serve below as the background's width and height, and 35 and 128 place the
        // second caption.
        this.f_97726_ = 232;
        this.f_97727_ = 222;
        this.f_97730_ = 35;
        this.f_97731_ = 128;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the superclass drawing and m_280072_ after it, so their output
        // lies beneath and above it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        var x = this.f_97735_;
        var y = this.f_97736_;
        var palette = Palette.fromMenu(this.f_97732_);

        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, palette.background);
        // A 3-pixel strip along the top edge in the secondary colour.
        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + 3, palette.accent);

        // Each panel is a dark rectangle with a light one inset by 1 pixel, leaving a 1-pixel dark
        // border. The upper panel spans y 14 to 80 and the lower one runs from 134 to 4 pixels
        // above the bottom, leaving the gap between them for the equipment caption.
        guiGraphics.m_280509_(x + 4, y + 14, x + this.f_97726_ - 4, y + 80, palette.panelDark);
        guiGraphics.m_280509_(x + 5, y + 15, x + this.f_97726_ - 5, y + 79, palette.panelLight);
        guiGraphics.m_280509_(x + 4, y + 134, x + this.f_97726_ - 4, y + this.f_97727_ - 4, palette.panelDark);
        guiGraphics.m_280509_(x + 5, y + 135, x + this.f_97726_ - 5, y + this.f_97727_ - 5, palette.panelLight);

        for (var slot : this.f_97732_.f_38839_) {
            // Slots that report false still get an outline, just in the disabled colours, so every
            // slot in the menu is framed.
            var active = slot.m_6659_();
            // The 18-pixel box starts 1 pixel up and left of each slot position.
            drawSlot(guiGraphics, x + slot.f_40220_ - 1, y + slot.f_40221_ - 1, active, palette);
        }

        // A letter shows only while its equipment slot is empty.
        renderEquipmentMarker(guiGraphics, DragonInventoryMenu.SADDLE_SLOT, "S", palette);
        renderEquipmentMarker(guiGraphics, DragonInventoryMenu.CHEST_SLOT, "C", palette);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        var palette = Palette.fromMenu(this.f_97732_);
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, palette.text, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, palette.text, false);
        // Placed at a fixed (8, 88), which falls in the gap between the two panels.
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("container.dragonmounts_chest_storage.dragon_equipment"), 8, 88, palette.text, false);
    }

    /**
     * Three nested squares make a 1-pixel border, a 1-pixel rim and a 14x14 inner fill.
     */
    private static void drawSlot(GuiGraphics guiGraphics, int x, int y, boolean active, Palette palette) {
        guiGraphics.m_280509_(x, y, x + SLOT_SIZE, y + SLOT_SIZE, palette.slotBorder);
        guiGraphics.m_280509_(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, active ? palette.slotRim : palette.slotDisabled);
        guiGraphics.m_280509_(x + 2, y + 2, x + SLOT_SIZE - 2, y + SLOT_SIZE - 2, active ? palette.slotInner : palette.slotDisabledInner);
    }

    private void renderEquipmentMarker(GuiGraphics guiGraphics, int slotIndex, String marker, Palette palette) {
        // slotIndex is a position in the menu's slot list, and get throws for an index outside it.
        var slot = this.f_97732_.f_38839_.get(slotIndex);
        if (slot.m_6657_()) {
            return;
        }

        // Centres the letter on the slot's x plus 8. For example, a 6-pixel-wide letter starts 5
        // pixels in.
        var textX = this.f_97735_ + slot.f_40220_ + 8 - this.f_96547_.m_92895_(marker) / 2;
        var textY = this.f_97736_ + slot.f_40221_ + 5;
        guiGraphics.m_280056_(this.f_96547_, marker, textX, textY, palette.marker, false);
    }

    /**
     * Colours for one draw call, all opaque ARGB ints, derived from a primary and a secondary base
     * colour.
     */
    private static final class Palette {
        private static final int DEFAULT_PRIMARY = 0xFF6B6B6B;
        private static final int DEFAULT_SECONDARY = 0xFFC6C6C6;

        private final int background;
        private final int accent;
        private final int panelDark;
        private final int panelLight;
        private final int slotBorder;
        private final int slotRim;
        private final int slotInner;
        private final int slotDisabled;
        private final int slotDisabledInner;
        private final int text;
        private final int marker;

        private Palette(int primary, int secondary) {
            var tintedDark = blend(primary, 0xFF202020, 0.35F);
            var tintedMid = blend(primary, secondary, 0.45F);
            var tintedLight = blend(secondary, 0xFFF4F4F4, 0.45F);

            // With the default grays, tintedDark's red is 107*0.65 + 32*0.35 = 80.75, rounded to
            // 81. Background's red is then 81*0.82 + 16*0.18 = 69.3, rounded to 69. Its luminance
            // of 69 is under 130, so the text comes out light (0xFFEFEFEF).
            this.background = blend(tintedDark, 0xFF101010, 0.18F);
            this.accent = secondary;
            this.panelDark = darken(tintedMid, 0.62F);
            this.panelLight = tintedLight;
            this.slotBorder = darken(primary, 0.35F);
            this.slotRim = lighten(tintedLight, 0.08F);
            this.slotInner = blend(tintedMid, 0xFF777777, 0.35F);
            this.slotDisabled = blend(darken(primary, 0.45F), 0xFF4A4A4A, 0.55F);
            this.slotDisabledInner = blend(darken(primary, 0.38F), 0xFF555555, 0.65F);
            this.text = contrast(background);
            // The full contrast colour is pulled 35% back toward the slot fill, so the letter
            // reads against the slot but is weaker than caption text.
            this.marker = blend(contrast(slotInner), slotInner, 0.35F);
        }

        private static Palette fromMenu(DragonInventoryMenu menu) {
            var dragon = menu.getDragon();
            if (dragon == null || dragon.getBreed() == null) {
                return new Palette(DEFAULT_PRIMARY, DEFAULT_SECONDARY);
            }
            // opaque replaces whatever alpha byte the breed colours carry with full opacity.
            return new Palette(opaque(dragon.getBreed().primaryColor()), opaque(dragon.getBreed().secondaryColor()));
        }

        private static int opaque(int rgb) {
            return 0xFF000000 | (rgb & 0x00FFFFFF);
        }

        /**
         * Per-channel linear mix: a toWeight of 0 returns from and 1 returns to. The result is
         * opaque whatever the inputs' alpha.
         */
        private static int blend(int from, int to, float toWeight) {
            var fromWeight = 1.0F - toWeight;
            var r = Math.round((red(from) * fromWeight) + (red(to) * toWeight));
            var g = Math.round((green(from) * fromWeight) + (green(to) * toWeight));
            var b = Math.round((blue(from) * fromWeight) + (blue(to) * toWeight));
            return argb(r, g, b);
        }

        /**
         * Scales each channel by amount, so 0.62 keeps 62% of each channel's value.
         */
        private static int darken(int color, float amount) {
            return argb(Math.round(red(color) * amount), Math.round(green(color) * amount), Math.round(blue(color) * amount));
        }

        private static int lighten(int color, float amount) {
            return blend(color, 0xFFFFFFFF, amount);
        }

        private static int contrast(int color) {
            // Weighted brightness on a 0 to 255 scale. At 130 or above a colour counts as light
            // and gets dark text.
            var luminance = Math.round(red(color) * 0.299F + green(color) * 0.587F + blue(color) * 0.114F);
            return luminance < 130 ? 0xFFEFEFEF : 0xFF202020;
        }

        private static int argb(int red, int green, int blue) {
            // clamp keeps each channel within one byte so an out-of-range value cannot spill into
            // the neighbouring channel's bits.
            return 0xFF000000 | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
        }

        private static int red(int color) {
            // Shifting then masking reads one byte and ignores the alpha.
            return (color >> 16) & 0xFF;
        }

        private static int green(int color) {
            return (color >> 8) & 0xFF;
        }

        private static int blue(int color) {
            return color & 0xFF;
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }
    }
}
