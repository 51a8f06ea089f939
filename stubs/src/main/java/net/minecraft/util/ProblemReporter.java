// Stand-in for Minecraft's problem reporter.
package net.minecraft.util;

public enum ProblemReporter { DISCARDING }
