/*
 * Stand-in for log4j 1.3's JoranConfigurator, which no registry serves: only the member the
 * project calls. It hands the XML file on to log4j 1.2's DOMConfigurator, so the file is in
 * log4j 1.2 format.
 */
package org.apache.log4j.joran;

import org.apache.log4j.spi.LoggerRepository;
import org.apache.log4j.xml.DOMConfigurator;

public class JoranConfigurator {

	public void doConfigure(String fileName, LoggerRepository repository) {
		new DOMConfigurator().doConfigure(fileName, repository);
	}
}
