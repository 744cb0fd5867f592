/*
 * Empty class that declares no fields or methods of its own.
 */
package com.bo.repo_proxy.dsl;

public class DSLFileImportSpec {
}
