/*
 * Lazily created singleton that owns the client's shared data objects: user, board, config, news
 * and the two top lists. Each getter builds its object on first request and then returns that same
 * instance, so every caller reads and writes one shared copy and never receives null.
 */
package com.garbelor.data;

public class DataMgr 
{
	private static DataMgr instance				= null;
	private UserInfo 	myInfo					= null;
	private BoardInfo	boardInfo				= null;
	private DataConfig	dataConfig				= null;
	private NewsInfo	newsInfo				= null;
	private TopProInfo	topProInfo				= null;
	private TopRichInfo	topRichInfo				= null;

	/**
	 * The first call creates the manager; later calls return the same object, so no reset is
	 * offered here.
	 */
	public static DataMgr getInstance(){
		if(instance == null){
			instance = new DataMgr();
		}
		
		return instance;
	}
	
	public UserInfo getMyInfo() {
		if(myInfo == null){
			myInfo = new UserInfo();
		}
		return myInfo;
	}

	public NewsInfo getNewsInfo(){
		if(newsInfo == null){
			newsInfo = new NewsInfo();
		}
		return newsInfo;
	}
	
	public TopProInfo getTopProInfo(){
		if(topProInfo == null){
			topProInfo = new TopProInfo();
		}
		return topProInfo;
	}
	
	public TopRichInfo getTopRichInfo(){
		if(topRichInfo == null){
			topRichInfo = new TopRichInfo();
		}
		return topRichInfo;
	}
	
	public BoardInfo getBoardInfo() {
		if(boardInfo == null){
			boardInfo = new BoardInfo();
		}
		
		return boardInfo;
	}

	public DataConfig getDataConfig() {
		if(dataConfig == null){
			dataConfig = new DataConfig();
		}
		
		return dataConfig;
	}
	
}
