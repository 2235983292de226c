// Stand-in for AndEngine's TMX extension map; no map is loaded here.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXTiledMap extends Entity {
}
