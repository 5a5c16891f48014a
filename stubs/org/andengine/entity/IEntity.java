// Stand-in for AndEngine, which no registry serves: what the project calls on an entity of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity {
	void attachChild(Entity pEntity);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	void unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void sortChildren();
}
