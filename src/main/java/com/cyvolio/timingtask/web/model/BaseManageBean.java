/*
 * Empty subclass of AbstractManagedBean that the task beans here extend.
 */
package com.cyvolio.timingtask.web.model;

import com.cyvolio.common.web.model.AbstractManagedBean;

public class BaseManageBean extends AbstractManagedBean {


	
}
