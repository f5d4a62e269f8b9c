package com.github.kay9.dragonmounts.dragon.breed;

/** Stand-in for the dragon mod's DragonBreed: a breed's two colours, as RGB. */
public record DragonBreed(int primaryColor, int secondaryColor) {
}
