/*
 * Base for scene2d groups that also receive SmartFox events; every subclass must implement
 * onMessage, which may throw SFSValidationException.
 */
package com.garbelor.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.garbelor.smartfox.ISFSEventListener;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public abstract class BaseScreen extends Group implements ISFSEventListener {
    @Override
    public abstract void onMessage(BaseEvent event) throws SFSValidationException;
}
