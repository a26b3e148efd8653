/*
 * Keeps one shared map from class name to log level text, filled from a properties file or by put,
 * and read back per class or as a whole table.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class LogLevelCustomProperties{
	private static LogLevelCustomProperties prop;
	private HashMap map;
	public static LogLevelCustomProperties getInstance(){
		if( prop == null ){
			prop = new LogLevelCustomProperties();
		}
		return prop;
	}
	private LogLevelCustomProperties(){
		map = new HashMap();
	}
	/**
	 * Merges the file's entries into the map: keys already present are overwritten and others are
	 * kept. The stream is closed even when loading fails.
	 */
	public void readFile(String path) throws Exception{
		Properties property = null;
		FileInputStream file = null;

		property = new Properties();
		file = new FileInputStream(path);
		try{
			property.load(file);
		}finally{
			file.close();
		}
		Set s = property.entrySet();
		Iterator itr = s.iterator();
		while(itr.hasNext()){
			Map.Entry e = (Map.Entry) itr.next();
			map.put(e.getKey(),e.getValue());
		}
	}
	/**
	 * Returns null for a class with no entry.
	 */
	public String get(String className){
		return (String)map.get(className);
	}
	public void put(String className,String logLevel){
		map.put(className,logLevel);
	}
	/**
	 * Returns an n×2 array of [class name, level] rows, one per map entry, in the HashMap's
	 * unspecified iteration order; an empty map gives a zero-length array.
	 */
	public String[][] getProperties(){
		Iterator itr = null;
		Map.Entry mapentry = null;
		String classLevel[][] = null;
		int count = 0;
		itr = map.entrySet().iterator();
		classLevel = new String[map.size()][2];
		while(itr.hasNext()){
			mapentry = (Map.Entry)itr.next();
			classLevel[count][0]= (String)mapentry.getKey();
			classLevel[count][1]= (String)mapentry.getValue();
			count++;
		}
		return classLevel;
	}
}
