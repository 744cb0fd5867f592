/*
 * Typed ArrayList of Principal entries, with no behavior of its own.
 */
package com.bo.repo_proxy.dsl;

import com.bo.repo_proxy.serialization.Principal;

import java.util.ArrayList;

public class DSLPrincipalList extends ArrayList<Principal> {
}
