/*
 * Keeps two ordered listener lists, a general one and an authentication one, and fans an incoming
 * SmartFox event out to every listener in one list. Each list is held in a Vector, is lazily
 * recreated by the add methods after a remove-all has set it to null, and is checked for null by
 * the remove and dispatch methods. Adding rejects a listener already present by equals, so each
 * listener receives an event once per dispatch. The class keeps a lazily created shared instance,
 * though its public constructor also allows separate managers.
 */
package com.garbelor.smartfox;

import java.util.Vector;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public class SFSEventMgr {
	
	private static SFSEventMgr instance = null;
	
	private Vector<ISFSEventListener> eventList;
	private Vector<ISFSEventListener> eventListAuthen;
	
	public SFSEventMgr() {
		eventList = new Vector<ISFSEventListener>();
		eventListAuthen = new Vector<ISFSEventListener>();
	}
	
	public static SFSEventMgr getInstance() {
		if (instance == null)
			instance = new SFSEventMgr();
		
		return instance;
	}
	
	/**
	 * Scans by equals so a listener registered twice is stored once; recreates the list if
	 * removeAllEventListenerAuthen cleared it.
	 */
	public void addEventListenerAuthen(ISFSEventListener event){
		if (eventListAuthen == null)
			eventListAuthen = new Vector<ISFSEventListener>();
		
		boolean isAdd = true;
		
		for (int i = 0; i < eventListAuthen.size(); i++){
			if (eventListAuthen.get(i).equals(event)){
				isAdd = false;
				break;
			}
		}
		
		if (isAdd)
			eventListAuthen.add(event);
	}
	
	/**
	 * Removes only the first match by equals; nothing happens when the listener is absent or the
	 * list is null.
	 */
	public void removeEventListenerAuthen(ISFSEventListener event){
		if (eventListAuthen == null)
			return;
		
		int index = -1;
		
		for (int i = 0; i < eventListAuthen.size(); i++){
			if (eventListAuthen.get(i).equals(event)){
				index = i;
				break;
			}
		}
		
		if (index != -1)
			eventListAuthen.remove(index);
	}
	
	public void addEventListener(ISFSEventListener event){
		if (eventList == null)
			eventList = new Vector<ISFSEventListener>();
		
		boolean isAdd = true;
		
		for (int i = 0; i < eventList.size(); i++){
			if (eventList.get(i).equals(event)){
				isAdd = false;
				break;
			}
		}
		
		if (isAdd)
			eventList.add(event);
	}
	
	public void removeEventListener(ISFSEventListener event){
		if (eventList == null)
			return;
		
		int index = -1;
		
		for (int i = 0; i < eventList.size(); i++){
			if (eventList.get(i).equals(event)){
				index = i;
				break;
			}
		}
		
		if (index != -1)
			eventList.remove(index);
	}
	
	/**
	 * Drops the whole list rather than emptying it, so later adds build a fresh Vector.
	 */
	public void removeAllEventListenerAuthen(){
		eventListAuthen = null;
	}
	
	public void removeAllEventListener(){
		eventList = null;
	}
	
	/**
	 * Calls listeners in registration order. An exception from any listener ends the loop, so
	 * later listeners miss this event, and it is not rethrown to the caller.
	 */
	public void onMessage(BaseEvent evt) throws SFSValidationException{
		try {
			if (eventList != null)
				for (int i = 0; i < eventList.size(); i++){
					eventList.get(i).onMessage(evt);
				}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same fan-out over the authentication list; on an exception the remaining listeners are
	 * skipped and only a line is printed to stderr.
	 */
	public void onMessageAuthen(BaseEvent evt) throws SFSValidationException{
		try {
			if (eventListAuthen != null)
				for (int i = 0; i < eventListAuthen.size(); i++){
					eventListAuthen.get(i).onMessage(evt);
				}
		} catch (Exception e) {
			System.err.println("Error            ----------------------                onMessage onMessageAuthen");
		}
	}

}
