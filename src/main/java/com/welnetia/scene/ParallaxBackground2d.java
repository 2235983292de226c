package com.welnetia.scene;

/**
 * Type of GameScene's background field, which nothing uses yet.
 */
public class ParallaxBackground2d {
}
