/*
 * Declares the operations a repository proxy exposes: opening and closing sessions, checking
 * rights and security levels, and reading or managing documents, folders, universes, connections,
 * DSL files, queries, data provider files and raw blobs. Every method except openSession takes a
 * session id string as its first argument, which is the one piece of state that runs through all
 * calls. Every method also declares the checked RepoAccessException, so each caller must catch or
 * propagate it. Objects are addressed in three ways, by int id, by cuid string or by
 * ObjectIdentifier, and getIdFromCuid converts a cuid into an int id.
 */
package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
import com.bo.repo_proxy.dsl.DSLFileImportSpec;
import com.bo.repo_proxy.dsl.DSLFileList;
import com.bo.repo_proxy.dsl.DSLLightUniverse;
import com.bo.repo_proxy.dsl.DSLLightUniverseList;
import com.bo.repo_proxy.dsl.DSLPrincipalList;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.dsl.DSOFile;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.ConnectionManagementResult;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;

import java.util.List;

/**
 * Holds only abstract method declarations, with no default bodies or constants, so an implementing
 * class must supply every method, including both getPQuery overloads and both getDataProviderFile
 * overloads.
 */
public interface RepositoryProxyInterface {
    // Session Management
    SessionInfo openSession(SessionSpec sessionSpec) throws RepoAccessException;
    /**
     * Takes only the session id and returns InternalSessionInfo, which comes from the repo_proxy
     * package rather than from the serialization package that SessionInfo belongs to.
     */
    InternalSessionInfo getInternalSessionInfo(String sessionId) throws RepoAccessException;
    /**
     * Returns void, so the only way a failed close can reach the caller is a thrown exception.
     */
    void closeSession(String sessionId) throws RepoAccessException;
    
    // Security & Principals
    boolean checkRight(String sessionId, String objCuid, int rightId, Object rightPluginKind, String scope, Object applicableObjectType, boolean useCache) throws RepoAccessException;
    /**
     * Differs from getObjectSecurityLevel below only by the explicit int principalId, and both
     * return a plain int level for a cuid-addressed object.
     */
    int getObjectSecurityLevelByPrincipal(String sessionId, int principalId, String objCuid) throws RepoAccessException;
    int getObjectSecurityLevel(String sessionId, String objCuid) throws RepoAccessException;
    /**
     * Unlike the two methods above, which take a cuid string, this one takes an ObjectIdentifier
     * together with a separate int object type.
     */
    PrincipalList getObjectPrincipals(String sessionId, ObjectIdentifier objId, int objType) throws RepoAccessException;
    /**
     * Takes no object id, so the result depends only on the session. It returns a string-to-string
     * map, while getCustomMappedAttributes returns a CustomMappedAttributeList.
     */
    MapStringString getCustomMappedAttributesByUser(String sessionId) throws RepoAccessException;
    CustomMappedAttributeList getCustomMappedAttributes(String sessionId) throws RepoAccessException;
    
    // Document Management
    Document getDocument(String sessionId, int docId, boolean withACL) throws RepoAccessException;
    /**
     * Lists the documents of an int folder id, so a caller that has only a cuid can convert it
     * first with getIdFromCuid.
     */
    DocumentList getDocumentList(String sessionId, int folderId, int docTypes, boolean withACL) throws RepoAccessException;
    /**
     * The whole request arrives as one DocumentSpec and the outcome comes back as a
     * DocumentManagementResult. manageConnection follows the same spec-in, result-out shape.
     */
    DocumentManagementResult manageDocument(String sessionId, DocumentSpec docSpec) throws RepoAccessException;
    /**
     * Returns a List of Object, so the compiler can't check the element types. Callers must
     * check and cast each element themselves.
     */
    List<Object> getDataProvidersByDocument(String sessionId, int docId, boolean withACL) throws RepoAccessException;
    /**
     * Takes a DocumentFindSpec and returns the same DocumentList type as getDocumentList.
     * findDPFiles takes the same spec type but returns a DataProviderFileList.
     */
    DocumentList findDocuments(String sessionId, DocumentFindSpec findSpec) throws RepoAccessException;
    
    // Folder Management
    FolderList getChildFolderList(String sessionId, int parentId, int type, boolean withACL) throws RepoAccessException;
    Folder getRootFolderInfo(String sessionId, int folderType, boolean withACL) throws RepoAccessException;
    /**
     * Needs an object type and an int root id along with the path string, whereas
     * getDSLUniverseByPath takes a single full path and nothing else.
     */
    Folder getFolderFromPath(String sessionId, int objType, int rootId, String path, boolean withACL) throws RepoAccessException;
    /**
     * Takes an ObjectIdentifier, while getChildFolderList works from an int parent id, so callers
     * need a different kind of id for each direction.
     */
    FolderList getParentFolderList(String sessionId, ObjectIdentifier objId, boolean withACL) throws RepoAccessException;
    /**
     * The category is given as an ObjectIdentifier with its own int type, and the result reuses
     * DocumentList.
     */
    DocumentList getDocumentsInCategory(String sessionId, ObjectIdentifier categId, int categType, boolean withACL) throws RepoAccessException;
    
    // Universe Management
    UniverseList getUniverseList(String sessionId, int folderId, boolean withACL) throws RepoAccessException;
    Universe getUniverse(String sessionId, int unvId, boolean withACL) throws RepoAccessException;
    /**
     * Takes no folder id, unlike getUniverseList. getAllLightUniverses below has the same
     * parameters and differs only in returning a LightUniverseList.
     */
    UniverseList getAllUniverses(String sessionId, boolean withACL) throws RepoAccessException;
    LightUniverseList getAllLightUniverses(String sessionId, boolean withACL) throws RepoAccessException;
    /**
     * Addresses the universe by ObjectIdentifier, whereas getUniverse takes an int id.
     */
    UniverseOverloads getUniverseOverloadsFromId(String sessionId, ObjectIdentifier unvId, boolean withACL) throws RepoAccessException;
    
    // Connection Management
    Connection getConnection(String sessionId, String cnxCuid, boolean withACL) throws RepoAccessException;
    ConnectionList listAllConnectionsOfType(String sessionId, int cnxType, boolean withACL) throws RepoAccessException;
    ConnectionList listAllDataConnections(String sessionId, boolean withACL) throws RepoAccessException;
    ConnectionList listAllCCIS(String sessionId, boolean withACL) throws RepoAccessException;
    ConnectionList listAllCommonConnections(String sessionId, boolean withACL) throws RepoAccessException;
    /**
     * Has no withACL flag, unlike getConnection, which takes the same session id and cuid.
     */
    Connection importConnection(String sessionId, String cnxCuid) throws RepoAccessException;
    /**
     * Fetches several connections in one call from an int array and returns them as a single
     * ConnectionList.
     */
    ConnectionList getConnectionList(String sessionId, int[] connIds, boolean withACL) throws RepoAccessException;
    /**
     * Takes a full Connection object plus an overwrite flag and returns a plain int rather than a
     * Connection.
     */
    int exportConnection(String sessionId, Connection connection, boolean overwrite) throws RepoAccessException;
    ConnectionManagementResult manageConnection(String sessionId, ConnectionSpec connSpec) throws RepoAccessException;
    
    // DSL File Management
    DSLFile getDSLFile(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    DSLUniverse getDSLUniverse(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    /**
     * Finds the file by parent folder cuid plus file name. getDSLUniverse takes the file's own
     * cuid and getDSLUniverseByPath takes one path string.
     */
    DSLUniverse getDSLUniverseFileInFolder(String sessionId, String parentFolderCuid, String fileName, boolean withACL) throws RepoAccessException;
    DSLUniverse getDSLUniverseByPath(String sessionId, String fullPath, boolean withACL) throws RepoAccessException;
    /**
     * Same folder-plus-int-type shape as getDataProviderFileList, but it returns DSL files.
     */
    DSLFileList getDSLFileList(String sessionId, ObjectIdentifier folderId, int type, boolean withACL) throws RepoAccessException;
    DSLUniverse importDSLUniverse(String sessionId, DSLFileImportSpec importSpec) throws RepoAccessException;
    /**
     * Scoped to the session's user by the session id alone. getDataSecurityProfiles takes the same
     * arguments but has no per-user wording in its name.
     */
    DSLFileList getDataSecurityProfileForSessionUser(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    DSLFileList getBusinessSecurityProfileForSessionUser(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    /**
     * getDataSecurityOptions and getBusinessSecurityOptions take identical arguments and differ
     * only in returning DSOFile or BSOFile.
     */
    DSOFile getDataSecurityOptions(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    BSOFile getBusinessSecurityOptions(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    DSLFileList getDataSecurityProfiles(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    DSLFileList getBusinessSecurityProfiles(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    
    // Advanced DSL Operations
    DSLPrincipalList getPrincipalsByFile(String sessionId, String fileCuid, boolean withACL) throws RepoAccessException;
    /**
     * Takes an int principal id, whereas the other methods in this group take a file cuid.
     */
    DSLPrincipalList getAncestorGroups(String sessionId, int principalId, boolean withACL) throws RepoAccessException;
    /**
     * The int connectionType narrows the ConnectionList, and getDataSecurityProfileConnections
     * takes the same four arguments.
     */
    ConnectionList getDSLUniverseConnections(String sessionId, String fileCuid, int connectionType, boolean withACL) throws RepoAccessException;
    ConnectionList getDataSecurityProfileConnections(String sessionId, String fileCuid, int connectionType, boolean withACL) throws RepoAccessException;
    DSLFileList getAllDSLUniverses(String sessionId, boolean withACL) throws RepoAccessException;
    
    // Light Universe Management
    DSLLightUniverse getDSLLightUniverse(String sessionId, ObjectIdentifier unxId, boolean withACL) throws RepoAccessException;
    /**
     * Takes a folder ObjectIdentifier, while getAllDSLLightUniverses below drops the folder and
     * takes only the session id and flag.
     */
    DSLLightUniverseList getDSLLightUniverses(String sessionId, ObjectIdentifier folderId, boolean withACL) throws RepoAccessException;
    DSLLightUniverseList getAllDSLLightUniverses(String sessionId, boolean withACL) throws RepoAccessException;
    
    // Query Management
    PQuery getPQuery(String sessionId, String pQueryCuid, boolean withACL) throws RepoAccessException;
    /**
     * Deprecated overload without the withACL flag. Calls to it raise a deprecation warning at
     * compile time. It still has to be implemented, because an interface method without a default
     * body binds every implementing class.
     */
    @Deprecated
    PQuery getPQuery(String sessionId, String pQueryCuid) throws RepoAccessException;
    /**
     * Returns every query for the session as one PQueryList, with no folder or type filter.
     */
    PQueryList getAllPQueries(String sessionId, boolean withACL) throws RepoAccessException;
    
    // Tree Navigation & Utilities
    ItemTree getTree(String sessionId, int rootFolderId, int folderType, int itemType, boolean withACL) throws RepoAccessException;
    /**
     * Converts a cuid into the int id that the int-addressed methods, such as getDocument and
     * getUniverse, expect. The itemType says which kind of item the cuid refers to.
     */
    int getIdFromCuid(String sessionId, String cuid, int itemType) throws RepoAccessException;
    /**
     * Returns raw bytes for an ObjectIdentifier and takes no withACL flag.
     */
    byte[] getBlob(String sessionId, ObjectIdentifier itemId) throws RepoAccessException;
    
    // Data Provider File Management
    DataProviderFile getDataProviderFile(String sessionId, ObjectIdentifier fileId, boolean withACL) throws RepoAccessException;
    /**
     * Overload of getDataProviderFile that also takes a cache path and a cache flag. Java
     * picks between the two by argument count and types, so don't add an overload with the same
     * parameter types in a different order.
     */
    DataProviderFile getDataProviderFile(String sessionId, ObjectIdentifier fileId, String cachePath, boolean cacheFile, boolean withACL) throws RepoAccessException;
    /**
     * Takes the same folder-plus-int-type arguments as getDSLFileList but returns
     * DataProviderFileList.
     */
    DataProviderFileList getDataProviderFileList(String sessionId, ObjectIdentifier folderId, int type, boolean withACL) throws RepoAccessException;
    /**
     * Reuses DocumentFindSpec, the same search spec that findDocuments takes.
     */
    DataProviderFileList findDPFiles(String sessionId, DocumentFindSpec findSpec) throws RepoAccessException;
}
