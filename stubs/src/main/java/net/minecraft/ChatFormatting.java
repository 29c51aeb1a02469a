// Stand-in for Minecraft 1.20.1.
package net.minecraft;

/**
 * Only eleven of Minecraft's constants, without codes or colours.
 */
public enum ChatFormatting { BLACK, DARK_GREEN, GRAY, DARK_GRAY, GREEN, RED, YELLOW, WHITE, BOLD, ITALIC, RESET }
