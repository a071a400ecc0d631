/*
 * Combines the config, status and statistics operations into one interface. INSTANCE is built
 * once, when the interface is initialised, by loading the Spring XML context and taking bean
 * facadeImpl.
 */
package com.cyvolio.timingtask.facade;

import com.cyvolio.timingtask.bo.ITaskconfigBo;
import com.cyvolio.timingtask.bo.ITaskstatisticsBo;
import com.cyvolio.timingtask.bo.ITaskstatusBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface IFacade extends ITaskconfigBo,ITaskstatusBo,ITaskstatisticsBo{
	public static IFacade INSTANCE =
	  (IFacade) new ClassPathXmlApplicationContext("com/cyvolio/timingtask/xml/applicationContext.xml").getBean("facadeImpl");
}
