/*
 * Static drawing and utility helpers for an armor HUD, all routed through a CommonContext and the
 * CommonMartix it returns from pose(). RenderHudItem is the main path: it draws an item, then
 * calls DrawStackOverlay (bar, cooldown, count), DrawDurability, and the enchant and total
 * decorations. Every choice is read from ArmorHelper.config at call time. Each transform is
 * wrapped in push/pop so later draws see the caller's matrix. Other helpers cover borders,
 * nine-slice buttons, scrolling and wrapped text, tooltips, a hue gradient preview and loading
 * remote images as registered textures.
 */
package ca.talrilio.taarmorhelper.translation;

import ca.talrilio.taarmorhelper.ArmorHelper;
import ca.talrilio.taarmorhelper.DisplayEnchants;
import ca.talrilio.taarmorhelper.DisplayItemTotal;

import com.mojang.blaze3d.platform.NativeImage;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

public class CommonMethods {
	/**
	 * Needs a loaded client level; lookupOrThrow and getOrThrow throw when the registry or the key
	 * is missing.
	 */
	public static Holder<Enchantment> GetEnchantment(ResourceKey<Enchantment> enchantment) {
		var enchantments = Minecraft.getInstance().level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
		return enchantments.getOrThrow(enchantment);
	}

	public static void DrawTexture(CommonContext context, Identifier texture,
								   int x, int y,
								   int u, int v,
								   int width, int height,
								   int scaleX, int scaleY) {
		// Passes -1 (0xFFFFFFFF, every channel full) as the colour argument.
		DrawTexture(context, texture, x, y, u, v, width, height, scaleX, scaleY, -1);
	}

	public static void DrawTexture(CommonContext context, Identifier texture,
								   int x, int y,
								   int u, int v,
								   int width, int height,
								   int scaleX, int scaleY,
								   int color) {
		context.blit(texture, x, y, u, v, width, height, scaleX, scaleY, color);
	}

	public static void RenderHudItem(CommonContext context, Font textRenderer, Container inventory, @NotNull ItemStack item, int xPos, int yPos) {
		CommonMartix matrix = context.pose();

		// An empty stack draws nothing at all, not even the overlays.
		if (item.isEmpty()) {
			return;
		}

		// The copy lets the displayed count change without touching the caller's stack.
		ItemStack renderedItem = item.copy();

		int currentQuantity = item.getCount();
		int quantity = 0;

		if (inventory != null) {
			// Both the item and each slot are copied with count 1, so ItemStack.matches compares
			// everything but the count. The sum includes the item's own stack whenever that stack
			// sits in the inventory.
			for (int i = 0; i < inventory.getContainerSize(); i++) {
				var stack1 = item.copy();
				stack1.setCount(1);
				var stack2 = inventory.getItem(i).copy();
				stack2.setCount(1);
				if (stack1.getItem().equals(stack2.getItem()) && ItemStack.matches(stack1, stack2)) {
					quantity += inventory.getItem(i).getCount();
				}
			}
		}

		// The total replaces the shown count only when it adds information. For example, a stack
		// of 3 with 2 more elsewhere gives quantity 5, which is drawn as 5; a quantity equal to
		// the stack's own count leaves it unchanged.
		if (ArmorHelper.config.displayItemTotal == DisplayItemTotal.side && quantity > 1 && quantity != currentQuantity) {
			renderedItem.setCount(quantity);
		}

		matrix.push();
		// Moves the item 150 units back in depth for its render; the pop restores the matrix
		// before the overlays are drawn.
		matrix.translate(0, 0, -150);
		RenderItem(context, renderedItem, xPos, yPos);
		matrix.pop();
		DrawStackOverlay(context, textRenderer, renderedItem, xPos, yPos);
		if (item.getMaxDamage() != 0) {
			matrix.push();
			// Remaining durability as a floored percentage. For example, max 250 with damage 200
			// gives 50/250*100 = 20; a value of 19.9 would become 19.
			int percentage = (int) Math.floor((float) (item.getMaxDamage() - item.getDamageValue()) / item.getMaxDamage() * 100f);
			
			// A threshold of 0 disables that warning. Red is only checked inside the orange
			// branch, so it shows only when the item is also under the orange threshold.
			if (ArmorHelper.config.orangeDurabilityWarningThreshold != 0 && percentage <= ArmorHelper.config.orangeDurabilityWarningThreshold) {
				if (ArmorHelper.config.redDurabilityWarningThreshold != 0 && percentage <= ArmorHelper.config.redDurabilityWarningThreshold) {
					// nextInt(2) yields 0 or 1, so the red icon hops up one pixel on random
					// frames.
					matrix.translate(0, -ArmorHelper.RANDOM_SOURCE.nextInt(2));
					CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning_bg.png"), xPos - 2, yPos - 2, 0, 0, 9, 9, 9, 9);
					CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), xPos, yPos, 0, 0, 5, 5, 5, 5, 0xffff0000);
				} else {
					CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning_bg.png"), xPos - 2, yPos - 2, 0, 0, 9, 9, 9, 9);
					CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), xPos, yPos, 0, 0, 5, 5, 5, 5, 0xffff7f00);
				}
			}

			matrix.pop();
		}
		// xPos + 8 is the horizontal centre of the 16-pixel slot and yPos + 16 is just below it;
		// DrawDurability centres its text on that point.
		DrawDurability(context, textRenderer, item, xPos + 8, yPos + 16);

		if (!ArmorHelper.config.displayEnchants.equals(DisplayEnchants.off)) {
			matrix.push();
			int i = 0;

			// i counts the icons drawn so far and picks each icon's slot in the layout.
			for (Object2IntMap.Entry<Holder<Enchantment>> entry : item.getEnchantments().entrySet()) {
				var identifier = entry.getKey().unwrapKey().orElseThrow().identifier();
				var id = identifier.getPath();
				// The icon comes from the enchantment id's path under the minecraft font textures,
				// with "sweeping" mapped to the file name sweeping_edge.
				var textureId = Identifier.tryBuild("minecraft", "textures/font/" + (id.equals("sweeping") ? "sweeping_edge" : id) + ".png");
				int textureSize = 3;
				int enchantsBorderSize = 15;
				int enchantPosX = 0;
				int enchantPosY = 0;

				if (ArmorHelper.config.displayEnchants.equals(DisplayEnchants.top)) {
					// Top layout puts 15/3 = 5 icons per row, starting 0.5 in from the slot edge.
					// For example, i = 7 gives x = 0.5 + 2*3 = 6 and y = -3 + 1*3 = 0, so the
					// first row sits above the item and later rows step down.
					int maxOnRaw = enchantsBorderSize / textureSize;
					enchantPosX = (int) ((16 - enchantsBorderSize) / 2f + i % maxOnRaw * textureSize);
					enchantPosY = -textureSize + (int) (Math.floor((float) i / maxOnRaw) * textureSize);
				}

				if (ArmorHelper.config.displayEnchants.equals(DisplayEnchants.sides)) {
					// Sides layout alternates each group of five between a left column (x = -3)
					// and a right column (x = -3 + 19 = 16), moving down five slots after both
					// columns fill. For example, i = 7 is group 1, so it goes right with y = 0.5 +
					// 2*3 = 6; i = 12 is group 2, so it goes left with y = 0.5 + (2 + 5)*3 = 21.
					int maxOnRaw = enchantsBorderSize / textureSize;
					enchantPosX = -textureSize + (int) (Math.floor((float) i / maxOnRaw) % 2 * (textureSize + 16));
					enchantPosY = (int) ((16 - enchantsBorderSize) / 2f + (i % maxOnRaw + Math.floor(i / (maxOnRaw * 2f)) * maxOnRaw) * textureSize);
				}

				DrawTexture(context, textureId, xPos + enchantPosX, yPos + enchantPosY, 0, 0, textureSize, textureSize, textureSize, textureSize);

				i++;
			}

			matrix.pop();
		}

		if (ArmorHelper.config.displayItemTotal == DisplayItemTotal.top && quantity > 1 && quantity != currentQuantity) {
			matrix.push();

			float scale = 0.375f;
			String text = String.valueOf(quantity);
			int textWidth = textRenderer.width(text);

			// At scale 0.375 the drawn width is textWidth*0.375, and dividing by 2/scale gives
			// half of that. For example, width 12 gives 2.25, truncated to 2, centring the number
			// on xPos + 8.
			int textX = xPos + 8 - (int)(textWidth / (2 / scale));

			matrix.translate(textX, yPos);
			matrix.scale(scale, scale);

			// The outline is drawn before the white text so the text lands on top.
			DrawTextOutline(context, textRenderer, text, 0, 0, 0xff000000);
			context.drawString(textRenderer, text, 0, 0, 0xffffffff, false);

			matrix.pop();
		}
	}

	public static void RenderItem(CommonContext context, ItemStack stack, int xPos, int yPos) {
		context.renderItem(stack, xPos, yPos);
	}

	public static void DrawDurability(CommonContext context, Font textRenderer, @NotNull ItemStack item, int xPos, int yPos, int color) {
		CommonMartix matrix = context.pose();
		if (item.getMaxDamage() != 0) {
			matrix.push();
			String durability;

			if (ArmorHelper.config.percentageDurability) {
				// For example, max 250 with damage 200 gives "20%"; the else branch gives
				// "50/250".
				float damagePercentage = (float) (item.getMaxDamage() - item.getDamageValue()) / item.getMaxDamage();
				durability = (int) Math.floor(damagePercentage * 100) + "%";
			} else {
				durability = item.getMaxDamage() - item.getDamageValue() + "/" + item.getMaxDamage();
			}

			int textWidth = textRenderer.width(durability);

			// The text is scaled by 0.5, so half its drawn width is textWidth/4. A width of 20
			// shifts it 5 left, centring it on xPos.
			int textX = xPos - (textWidth / 4);

			matrix.translate(textX, yPos);
			matrix.scale(0.5F, 0.5F);

			if (ArmorHelper.config.drawTextOutline) {
				DrawTextOutline(context, textRenderer, durability, 0, 0, 0xff000000);
			}

			context.drawString(textRenderer, durability, 0, 0, color, false);
			matrix.pop();
		}
	}

	public static void DrawDurability(CommonContext context, Font textRenderer, @NotNull ItemStack item, int xPos, int yPos) {
		// The colour comes from GetItemDurabilityColor, with config textColor.y as divisor and
		// textColor.x as offset.
		DrawDurability(context, textRenderer, item, xPos, yPos, GetItemDurabilityColor(item.getDamageValue(), item.getMaxDamage(), ArmorHelper.config.textColor.y, ArmorHelper.config.textColor.x, ArmorHelper.config.textColorInverted));
	}

	public static void DrawTextOutline(CommonContext context, Font textRenderer, String text, int x, int y, int color) {
		// Four copies shifted one unit in each direction form the outline; callers draw the text
		// itself afterwards.
		context.drawString(textRenderer, text, x + 1, y, color, false);
		context.drawString(textRenderer, text, x - 1, y, color, false);
		context.drawString(textRenderer, text, x, y + 1, color, false);
		context.drawString(textRenderer, text, x, y - 1, color, false);
	}

	public static void DrawStackOverlay(CommonContext context, Font textRenderer, ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) {
			// Drawing order is bar, then cooldown shade, then count, so the count ends up on top.
			DrawItemBar(context, stack, x, y);
			DrawCooldownProgress(context, stack, x, y);
			DrawStackCount(context, textRenderer, stack, x, y);
		}
	}

	public static void DrawItemBar(CommonContext context, ItemStack stack, int x, int y, int color) {
		if (stack.isBarVisible()) {
			int barX = x + 2;
			int barY = y + 13;
			// The background is 13 wide and 2 tall, and the coloured part is 1 tall with the
			// stack's bar width. ORing with 0xFF000000 forces the alpha byte to full.
			context.fill(barX, barY, barX + 13, barY + 2, 0xFF000000);
			context.fill(barX, barY, barX + stack.getBarWidth(), barY + 1, color | 0xFF000000);
		}
	}

	public static void DrawItemBar(CommonContext context, ItemStack stack, int x, int y) {
		// barToTextColor makes the bar use the same hue as the durability text instead of the
		// stack's own bar colour.
		DrawItemBar(context, stack, x, y, ArmorHelper.config.barToTextColor ? CommonMethods.GetItemDurabilityColor(stack.getDamageValue(), stack.getMaxDamage(), ArmorHelper.config.textColor.y, ArmorHelper.config.textColor.x, ArmorHelper.config.textColorInverted) : stack.getBarColor());
	}

	public static void CycleGridSize() {
		// If the current size is not in GRID_SIZES, indexOf gives -1 and the cycle restarts at
		// index 0; the last size wraps to the first.
		var currentIndex = Arrays.asList(ArmorHelper.GRID_SIZES).indexOf(ArmorHelper.config.gridSize);
		var nextIndex = (currentIndex + 1) % ArmorHelper.GRID_SIZES.length;
		ArmorHelper.config.gridSize = ArmorHelper.GRID_SIZES[nextIndex];
	}

	public static int GetItemDurabilityColor(float damage, float max, float divisor, float offset, boolean inverted) {
		// The hue is the fractional part of (damage/max/divisor + offset), with inverted using
		// remaining durability instead. For example, damage 50, max 100, divisor 2 and offset 0
		// give 0.25, then f = 100.25*100 = 10025, 10025 % 100 = 25, and hue 0.25. Adding max
		// before the modulo keeps f non-negative for small negative offsets.
		float f = ((inverted ? (max - damage) : damage) / max / divisor + offset + max) * max;
		float result = (f % max) / max;
		return Mth.hsvToRgb(result, 1.0F, 1.0F) - 0x1000000;
	}

	public static Identifier SaveIcon(String url) throws IOException {
		BufferedImage originalImage;
		// The stream is closed by try-with-resources before conversion; ImageIO.read returns null
		// when no reader accepts the data.
		try (InputStream inputStream = URI.create(url).toURL().openStream()) {
			originalImage = ImageIO.read(inputStream);
		}
		if (originalImage == null)
			throw new IOException("Unsupported image format: " + url);

		ByteArrayOutputStream pngOutputStream = new ByteArrayOutputStream();
		// The image is re-encoded as PNG bytes before being handed to NativeImage.read.
		ImageIO.write(originalImage, "png", pngOutputStream);
		byte[] pngBytes = pngOutputStream.toByteArray();

		NativeImage iconTexture = NativeImage.read(new ByteArrayInputStream(pngBytes));

		// A random UUID path gives each call a fresh identifier.
		final Identifier id = Identifier.tryBuild("taarmorhelper", UUID.randomUUID().toString());

		// Registration is queued on the client thread, so the id may not be registered yet when
		// this returns. If tryBuild gives null, nothing is registered and null is returned.
		if (id != null)
			Minecraft.getInstance().execute(() -> Minecraft.getInstance().getTextureManager().register(id, new DynamicTexture(() -> "", iconTexture)));

		return id;
	}

	public static void DrawScrollableText(CommonContext graphics, Font textRenderer, Component text, int left, int top, int right, int bottom, int color) {
		int textWidth = textRenderer.width(text);
		// Vertically centres one line of text between top and bottom, plus one pixel.
		int textY = (top + bottom - textRenderer.lineHeight) / 2 + 1;
		int areaWidth = right - left;
		if (textWidth > areaWidth) {
			int overflow = textWidth - areaWidth;
			double seconds = Util.getMillis() / 1000.0;
			// The period is half the overflow in seconds, but at least 3; for example, an overflow
			// of 40 gives a 20-second cycle.
			double period = Math.max(overflow * 0.5, 3.0);
			// cos completes one cycle per period, and feeding it through sin(π/2·x) maps it to
			// 0..1 with easing that slows near both ends, so the text pauses at its start and end.
			double progress = Math.sin((Math.PI / 2) * Math.cos((Math.PI * 2) * seconds / period)) / 2.0 + 0.5;
			double scroll = Mth.lerp(progress, 0.0, overflow);
			// The scissor clips the text to the area while it is shifted left by up to the
			// overflow.
			graphics.enableScissor(left, top, right, bottom);
			graphics.drawString(textRenderer, text.getVisualOrderText(), left - (int) scroll, textY, color);
			graphics.disableScissor();
		} else {
			// The clamp keeps the centred text within left..right.
			int centerX = Mth.clamp((left + right) / 2, left + textWidth / 2, right - textWidth / 2);
			graphics.drawCenteredString(textRenderer, text.getVisualOrderText(), centerX, textY, color, true);
		}
	}

	public static void DrawCooldownProgress(CommonContext graphics, ItemStack item, int x, int y) {
		LocalPlayer clientPlayerEntity = Minecraft.getInstance().player;
		// With no player the cooldown is 0, so nothing is drawn.
		float cooldown = clientPlayerEntity == null ? 0.0F : clientPlayerEntity.getCooldowns().getCooldownPercent(item, Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaTicks());
		if (cooldown > 0.0F) {
			// The fill covers the lower part of the slot. For example, cooldown 0.25 gives top = y
			// + 12 and bottom = y + 16, a 4-pixel band. Integer.MAX_VALUE is 0x7FFFFFFF as the
			// colour.
			int top = y + Mth.floor(16.0F * (1.0F - cooldown));
			int bottom = top + Mth.ceil(16.0F * cooldown);
			graphics.fill(x, top, x + 16, bottom, Integer.MAX_VALUE);
		}
	}

	public static void DrawStackCount(CommonContext graphics, Font textRenderer, ItemStack stack, int x, int y) {
		// A count of 1 is never drawn.
		if (stack.getCount() != 1) {
			String string = String.valueOf(stack.getCount());
			CommonMartix matrixStack = graphics.pose();
			matrixStack.push();
			matrixStack.translate(0.0F, 0.0F, -0.03f);
			// The count is right-aligned so its text ends at x + 17, drawn at y + 9.
			graphics.drawString(textRenderer, string, x + 19 - 2 - textRenderer.width(string), y + 6 + 3, 0xffffffff, true);
			matrixStack.pop();
		}
	}

	public static void DrawWrappedText(CommonContext context, Font textRenderer, String text, int x, int y, int maxWidth) {
		var currentText = new ArrayList<String>();
		var remaining = new ArrayList<String>();
		// The text is split on single spaces. The greedy loop always takes the first word even if
		// it is too wide, then adds words while the joined line fits maxWidth.
		var words = Arrays.asList(text.split(" "));

		int wordsToRemove = 0;

		for (int i = 0; i < words.size(); i++) {
			if (currentText.isEmpty() || textRenderer.width(String.join(" ", currentText) + " " + words.get(i)) <= maxWidth) {
				currentText.add(words.get(i));
				wordsToRemove = i;
			} else {
				break;
			}
		}

		for (int i = wordsToRemove + 1; i < words.size(); i++) {
			remaining.add(words.get(i));
		}

		context.drawString(textRenderer, String.join(" ", currentText), x, y, 0xffffffff, true);

		if (!remaining.isEmpty())
			DrawWrappedText(context, textRenderer, String.join(" ", remaining), x, y + 10, maxWidth);
	}

	public static boolean isInteger(String s) {
		try {
			// Returns false for null, empty or out-of-range input, since parseInt throws
			// NumberFormatException for each.
			Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public static void DrawBorder(CommonContext context, int x, int y, int width, int height, int color) {
		// End coordinates use width - 1 and height - 1, so both edges stay within the x..x+width-1
		// and y..y+height-1 span.
		DrawHLine(context, x, x + width - 1, y, color);
		DrawHLine(context, x, x + width - 1, y + height - 1, color);
		DrawVLine(context, x, y, y + height - 1, color);
		DrawVLine(context, x + width - 1, y, y + height - 1, color);
	}

	public static void DrawHLine(CommonContext context, int startX, int endX, int yPos, int col) {
		context.hLine(startX, endX, yPos, col);
	}

	public static void DrawVLine(CommonContext context, int xPos, int startY, int endY, int col) {
		context.vLine(xPos, startY, endY, col);
	}

	// Stretches the texture's top-left 3x3 pixels over the given area as a nine-slice
	public static void Draw3x3Button(CommonContext context, Identifier texture, int posX, int posY, int width, int height) {
		CommonMartix matrices = context.pose();
		// Each piece is one texel of a 16x16 texture. Corners stay 1 pixel, while edges and centre
		// are scaled by width - 2 and height - 2, so a width of 2 leaves no middle column.
		DrawTexture(context, texture, posX, posY, 0, 0, 1, 1, 16, 16);
		matrices.push();
		matrices.translate(posX + 1, posY);
		matrices.scale(width - 2, 1f);
		DrawTexture(context, texture, 0, 0, 1, 0, 1, 1, 16, 16);
		matrices.pop();
		DrawTexture(context, texture, posX + width - 1, posY, 2, 0, 1, 1, 16, 16);

		matrices.push();
		matrices.translate(posX, posY + 1);
		matrices.scale(1f, height - 2);
		DrawTexture(context, texture, 0, 0, 0, 1, 1, 1, 16, 16);
		matrices.pop();
		matrices.push();
		matrices.translate(posX + 1, posY + 1);
		matrices.scale(width - 2, height - 2);
		DrawTexture(context, texture, 0, 0, 1, 1, 1, 1, 16, 16);
		matrices.pop();
		matrices.push();
		matrices.translate(posX + width - 1, posY + 1);
		matrices.scale(1f, height - 2);
		DrawTexture(context, texture, 0, 0, 2, 1, 1, 1, 16, 16);
		matrices.pop();

		DrawTexture(context, texture, posX, posY + height - 1, 0, 2, 1, 1, 16, 16);
		matrices.push();
		matrices.translate(posX + 1, posY + height - 1);
		matrices.scale(width - 2, 1f);
		DrawTexture(context, texture, 0, 0, 1, 2, 1, 1, 16, 16);
		matrices.pop();
		DrawTexture(context, texture, posX + width - 1, posY + height - 1, 2, 2, 1, 1, 16, 16);
	}

	public static void DrawDurabilityRainbow(CommonContext context, int x, int y, int width, int height, int outsidePixelBefore, int outsidePixelAfter) {
		// i runs from -before to width + after - 1, and x + before + i puts the first column at x.
		// The colour uses i as damage and width as max, so the extra columns continue the hue
		// cycle past both ends.
		for (int i = -outsidePixelBefore; i < width + outsidePixelAfter; i++) {
			CommonMethods.DrawVLine(context, x + outsidePixelBefore + i, y - 1, y + height, CommonMethods.GetItemDurabilityColor(i, width, ArmorHelper.config.textColor.y, ArmorHelper.config.textColor.x, ArmorHelper.config.textColorInverted));
		}
	}

	public static boolean isMouseIn(double mouseX, double mouseY, int posX, int posY, int width, int height) {
		// Both edges are inclusive, so a point exactly at posX + width or posY + height counts as
		// inside.
		return mouseX >= posX && mouseX <= posX + width && mouseY >= posY && mouseY <= posY + height;
	}

	public static void DrawTooltip(CommonContext context, Font textRenderer, String tip, int posX, int posY) {
		posY -= 8; // Centre the 16 pixel high background on posY
		CommonMartix matrix = context.pose();
		matrix.push();
		CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/tip_bg.png"), posX, posY, 0, 0, 64, 16, 64, 32);
		int drawBoxSizeX = 56;
		int drawBoxSizeY = 12;
		List<String> remainingText = new ArrayList<>(List.of(tip.split(" ")));
		List<String> splittedTexts = new ArrayList<>();
		boolean fullyDrawn = false;
		float textSize = 0.5f;

		matrix.push();
		matrix.translate(posX + 6, posY + 2);
		matrix.scale(textSize, textSize);
		while (!fullyDrawn) {

			boolean lineDone = false;
			String text = "";
			while (!lineDone) {
				if (remainingText.isEmpty()) {
					lineDone = true;
					fullyDrawn = true;
					continue;
				}
				var newText = text.isEmpty() ? remainingText.getFirst() : text + " " + remainingText.getFirst();
				// Widths are compared in unscaled font units: 56 box pixels at scale 0.5 allow
				// 112.
				if (textRenderer.width(newText) <= drawBoxSizeX * (1 / textSize)) {
					text = newText;
					remainingText.removeFirst();
				} else {
					// A word too wide for the box gets a line of its own
					if (text.isEmpty()) {
						text = remainingText.getFirst();
						remainingText.removeFirst();
					}
					lineDone = true;
				}
			}
			splittedTexts.add(text);
		}

		for (int i = 0; i < splittedTexts.size(); i++) {
			String s = splittedTexts.get(i);
			// drawBoxSizeY*(1/textSize)/2 = 12 is the box middle in scaled units, and the block of
			// lines is centred on it. For example, two lines of height 9 land at y = 3 and y = 12.
			context.drawString(textRenderer, s, 0, (int) (i * textRenderer.lineHeight - (splittedTexts.size() * textRenderer.lineHeight) / 2.0f + (drawBoxSizeY * (1 / textSize)) / 2.0f), 0xffffffff);
		}

		matrix.pop();
		matrix.pop();
	}
}
