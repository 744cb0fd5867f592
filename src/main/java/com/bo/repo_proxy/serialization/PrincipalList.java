/*
 * Typed ArrayList of Principal entries that SessionFacade fills in id order.
 */
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;

public class PrincipalList extends ArrayList<Principal> {
}
