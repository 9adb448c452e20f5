// Stand-in for Minecraft's FogShape.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }
