/*
 * Typed ArrayList of Connection entries that adds no behavior.
 */
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;

public class ConnectionList extends ArrayList<Connection> {
}
