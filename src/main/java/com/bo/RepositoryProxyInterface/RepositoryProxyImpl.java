/*
 * Sends each repository request to one of two back ends chosen when a session is opened: an
 * in-process RepositoryProxy and its facades on the server side, or on the client side an object
 * obtained by reflection whose methods are looked up by name and called through java.lang.reflect.
 * openSession is the only method that records the session mode and runs init, so the methods that
 * branch on _side need a prior openSession on the same instance and otherwise fail with an
 * unspecified-mode error. The fields _mode, _side and _repositoryProxy carry that choice from call
 * to call. A later openSession whose mode maps to the other side discards the current proxy for
 * every later call. Most public methods share one shape: branch on _side, call the back end, often
 * replace a null list with an empty one, and turn any failure that is not a RepoAccessException
 * into one carrying a category error code.
 */
package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.RepoProxyConstants;
import com.bo.repo_proxy.RepositoryProxy;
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
import com.bo.repo_proxy.serialization.ObjectRight;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;
import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * RepoProxy implementation, JNI in client mode
 * in server mode the client is a RepoProxy
 */
public class RepositoryProxyImpl implements RepositoryProxyInterface {
	/**
	 * Unknown mode
	 */
	public static final int UNKNOWN_SIDE = 0;

	/**
	 * Server mode
	 */
	public static final int SERVER_SIDE = 1;

	/**
	 * Client mode
	 */
	public static final int CLIENT_SIDE = 2;

	/**
	 * Raw session mode taken from the last SessionSpec passed to openSession; side() maps it to a
	 * side, and its initial value 0 maps to UNKNOWN_SIDE.
	 */
	private int _mode = UNKNOWN_SIDE;
	/**
	 * Side the current _repositoryProxy was built for; every branching method tests this field, so
	 * it stays UNKNOWN_SIDE, and those methods throw, until openSession has run init.
	 */
	private int _side = UNKNOWN_SIDE;
	/**
	 * Back end for the current side: a RepositoryProxy on the server side, or on the client side
	 * the object returned by the reflective getInstance call, which this class only uses through
	 * getMethod and invoke.
	 */
	private Object _repositoryProxy = null;

	private static final ILogger LOG = LoggerManager.getLogger(RepositoryProxyImpl.class);

	// maps the session mode to the client or server side
	private int side() {
		// Worked example: a mode of 1, 4, 5 or 6 gives CLIENT_SIDE, 2 or 3 gives SERVER_SIDE, and
		// anything else, including the initial 0 or a 7, gives UNKNOWN_SIDE, which makes init
		// throw.
		if (_mode == 1 || _mode == 5 || _mode == 4 || _mode == 6) return CLIENT_SIDE;
		else if (_mode == 2 || _mode == 3)
			return SERVER_SIDE;
		else return UNKNOWN_SIDE;
	}

	// init RepoProxy in client or server mode
	private void init() throws RepoAccessException {
		// Every Exception raised in the block below, including the unknown-side case, is rethrown
		// as a RepoAccessException with OpenSessionError, so openSession reports any setup problem
		// as a logon failure.
		try {
			// Dropping the proxy when the side changes is what lets one instance switch sides:
			// after a server-side session, an openSession with mode 1 sees CLIENT_SIDE differ from
			// SERVER_SIDE, clears the proxy and builds the client one below.
			if (side() != _side)
				_repositoryProxy = null;
			_side = side();

			// When the side is unchanged the existing proxy is reused, so a second openSession
			// with mode 3 after one with mode 2 keeps the same RepositoryProxy instead of creating
			// a new one.
			if (_repositoryProxy != null)
				return;

			if (_side == SERVER_SIDE) {
				// Server side builds a fresh in-process RepositoryProxy; its session, document,
				// folder, universe, DSL, connection and category facades are what the SERVER_SIDE
				// branches of the public methods call.
				_repositoryProxy = new RepositoryProxy();
			} else if (_side == CLIENT_SIDE) {
				String className = "com.businessobjects.repoproxy.jni.RepoProxyForJNI";
				// The client class is resolved by name at run time, so this class compiles without
				// it; if the class cannot be found, Class.forName throws ClassNotFoundException,
				// which becomes an OpenSessionError.
				Class clazz = Class.forName(className);
				Method method = clazz.getMethod("getInstance");
				// getInstance is invoked as a static method, hence the null target; an exception
				// thrown inside it arrives wrapped in InvocationTargetException.
				_repositoryProxy = method.invoke(null);
			} else {
				// Reached when side() gave UNKNOWN_SIDE; this generic Exception is caught by the
				// last catch below and wrapped like the reflection failures.
				throw new Exception("Unspecified mode !");
			}
		}
		catch (SecurityException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (IllegalArgumentException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (ClassNotFoundException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (InstantiationException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (IllegalAccessException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (NoSuchMethodException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (InvocationTargetException e) {
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
		catch (Exception e) {
			// Every catch here produces the same wrapped exception; this last one also takes the
			// Unspecified mode Exception and any other checked or runtime Exception, while an
			// Error passes out of init unwrapped.
			throw new RepoAccessException("RepoProxy::init", e, RepoAccessErrors.OpenSessionError);
		}
	}

	/**
	 * Get the session info from logon BOE token
	 *
	 * @param logonToken
	 * the logon BOE token
	 * @return the internal session info corresponding to this logon token
	 */
	public InternalSessionInfo getInternalSessionInfo(String logonToken) throws RepoAccessException {
		// Server side returns the registry entry RepositoryProxy keeps for the token; the
		// document, folder, universe and category calls below fetch the same kind of entry and
		// hand it to their facades instead of the raw token.
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented !");
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			// Any failure that is not a RepoAccessException is printed to standard error and
			// rewrapped with RepositoryError, keeping only its toString text as the message.
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.RepositoryError, "RepoProxy::getInternalSessionInfo", e.toString());
		}
	}

	private void close() {
		_mode = UNKNOWN_SIDE;
		_side = UNKNOWN_SIDE;
		_repositoryProxy = null;
	}

	/**
	 * The only entry point that sets the mode and builds the back end, so it must run before any
	 * other branching method on this instance; the mode in spec decides the side through side()
	 * and init.
	 */
	public SessionInfo openSession(SessionSpec spec) throws RepoAccessException {
		try {
			// The mode is stored before init because side(), called from init, reads this field to
			// pick the side.
			_mode = spec.sessionMode();
			init();
			if (_side == SERVER_SIDE) {
				// Server side delegates logon to the session facade and returns its SessionInfo
				// unchanged.
				return ((RepositoryProxy)_repositoryProxy).getSessionFacade().openSession(spec);
			} else if (_side == CLIENT_SIDE) {
				// The client method is looked up by name and exact parameter types on every call;
				// a missing or differently typed method gives NoSuchMethodException, reported as
				// OpenSessionError by the catch below.
				Method _method = _repositoryProxy.getClass().getMethod("openSession", new Class[] {SessionSpec.class});
				// invoke returns Object, so the result is cast; a client method returning another
				// type fails here with ClassCastException, which the generic catch turns into
				// OpenSessionError.
				SessionInfo si = (SessionInfo)_method.invoke(_repositoryProxy, new Object[] {spec});
				// A null result from the client counts as a failed logon; this RepoAccessException
				// passes through the first catch unchanged, keeping its own message and code.
				if (null == si)
					throw new RepoAccessException(RepoAccessErrors.OpenSessionError,"RepoProxy::openSession","Could not logon !");
				// The returned info is stamped with the requested mode, so on the client side the
				// caller sees the same mode it passed in.
				si.sessionMode(spec.sessionMode());
				return si;
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			// Exceptions already of the repository type are rethrown as they are; one thrown
			// inside a reflectively invoked client method arrives wrapped in
			// InvocationTargetException and so takes the next branch instead, as in every method
			// below.
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			// Other failures become OpenSessionError carrying only e.toString() as text, so the
			// full stack trace survives only in the printed output.
			throw new RepoAccessException(RepoAccessErrors.OpenSessionError,"RepoProxy::openSession", e.toString());
		}
	}

	/**
	 * Ends the session for the token on the current back end but leaves _side and the proxy in
	 * place, so the instance can still serve other tokens, and a later openSession of the same
	 * side reuses the proxy.
	 */
	public void closeSession(String logonToken) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				((RepositoryProxy)_repositoryProxy).getSessionFacade().closeSession(logonToken);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("closeSession", new Class[] {String.class});
				// Any value the client closeSession returns is ignored.
				_method.invoke(_repositoryProxy, new Object[] {logonToken});
			} else {
				throw new Exception("Unspecified mode !");
			}

		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.CloseSessionError, "RepoProxy::closeSession", e.toString());
		}
	}

	/**
	 * Server side resolves the token to its registry entry first because the document facade takes
	 * that entry; client side wraps the numeric id in an ObjectIdentifier and passes the token as
	 * is.
	 */
	public Document getDocument(String logonToken, int docId, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getDocumentFacade().getDocumentInfo(info, docId, withACL);
			} else if (_side == CLIENT_SIDE) {
				ObjectIdentifier oi = new ObjectIdentifier(docId);
				Method _method = _repositoryProxy.getClass().getMethod("getDocumentInfo", new Class[] {String.class, ObjectIdentifier.class, boolean.class});
				// withACL is boxed to Boolean because invoke takes an Object array; reflection
				// unboxes it to match the boolean.class parameter named in getMethod, and the same
				// boxing is used for every int and boolean below.
				return (Document)_method.invoke(_repositoryProxy, new Object[] {logonToken, oi, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentInfoError, "RepoProxy::getDocumentList", e.toString());
		}
	}

	/**
	 * docTypes is passed unchanged to either back end; this class does not interpret it.
	 */
	public DocumentList getDocumentList(String logonToken, int folderId, int docTypes, boolean withACL) throws RepoAccessException {
		try {
			DocumentList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getDocumentFacade().getDocumentList(info, folderId, docTypes, withACL);
			} else if (_side == CLIENT_SIDE) {
				ObjectIdentifier oi = new ObjectIdentifier(folderId);
				Method _method = _repositoryProxy.getClass().getMethod("getDocumentList", new Class[] {String.class, ObjectIdentifier.class, int.class, boolean.class});
				ret = (DocumentList)_method.invoke(_repositoryProxy, new Object[] {logonToken, oi, Integer.valueOf(docTypes), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			// A null result from either back end becomes an empty DocumentList, so callers can
			// iterate without a null check; failures still throw rather than returning empty.
			return (ret != null ? ret : new DocumentList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentInfoError, "RepoProxy::getDocumentList", e.toString());
		}
	}

	/**
	 * Server side picks one of five folder facade methods by comparing type with the keys of
	 * RepoProxyConstants.Folders; any other type throws and is reported as FolderInfoError.
	 */
	public FolderList getChildFolderList(String logonToken, int parentId, int type, boolean withACL) throws RepoAccessException {
		try {
			FolderList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				// Worked example: a type equal to INBOXES_FOLDER's key fails the public and
				// favorite tests and calls getChildInboxFolderList with the same parentId and
				// withACL.
				if (type == RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey())
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildFolderList(info, parentId, withACL);
				else if (type == RepoProxyConstants.Folders.FAVORITE_FOLDER.getKey()) {
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildFavoriteFolderList(info, parentId, withACL);
				} else if (type == RepoProxyConstants.Folders.INBOXES_FOLDER.getKey()) {
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildInboxFolderList(info, parentId, withACL);
				} else if (type == RepoProxyConstants.Folders.UNIVERSES_FOLDER.getKey()) {
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildUniverseFolderList(info, parentId, withACL);
				} else if (type == RepoProxyConstants.Folders.CONNECTIONS_FOLDER.getKey()) {
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildConnectionFolderList(info, parentId, withACL);
				} else {
					// An unrecognised type reaches the generic catch, so the caller gets
					// FolderInfoError whose text includes this message.
					throw new Exception("Unspecified folder type !");
				}
			} else if (_side == CLIENT_SIDE) {
				// Client side sends parentId as an ObjectIdentifier plus the raw type, with no
				// withACL argument in the parameter list looked up below.
				ObjectIdentifier oi = new ObjectIdentifier(parentId);
				Method _method = _repositoryProxy.getClass().getMethod("getChildFolderList", new Class[] {String.class, ObjectIdentifier.class, int.class});
				ret = (FolderList)_method.invoke(_repositoryProxy, new Object[] {logonToken, oi, Integer.valueOf(type)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new FolderList());
		} catch(RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.FolderInfoError, "RepoProxy::getChildFolderList", e.toString());
		}
	}

	/**
	 * Same five-way dispatch on folder type as getChildFolderList, but selecting root-folder
	 * facade methods that take no parent id; the client receives the type and withACL as boxed
	 * values.
	 */
	public Folder getRootFolderInfo(String logonToken, int folderType, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				if (folderType == RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey())
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootFolderInfo(info, withACL);
				else if (folderType == RepoProxyConstants.Folders.FAVORITE_FOLDER.getKey()) {
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootFavoriteFolderInfo(info, withACL);
				} else if (folderType == RepoProxyConstants.Folders.INBOXES_FOLDER.getKey()) {
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootInboxFolder(info, withACL);
				} else if (folderType == RepoProxyConstants.Folders.UNIVERSES_FOLDER.getKey()) {
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootUniverseFolder(info, withACL);
				} else if (folderType == RepoProxyConstants.Folders.CONNECTIONS_FOLDER.getKey()) {
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootConnectionFolder(info, withACL);
				} else {
					// An unknown folderType ends in FolderInfoError through the generic catch.
					throw new Exception("Unspecified folder type !");
				}
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getRootFolderInfo", new Class[] {String.class, int.class, boolean.class});
				return (Folder)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(folderType), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.FolderInfoError, "RepoProxy::getRootFolderInfo", e.toString());
		}
	}

	/**
	 * The client lookup names a two-parameter getUniverseList, so withACL reaches only the server
	 * facade.
	 */
	public UniverseList getUniverseList(String logonToken, int folderId, boolean withACL) throws RepoAccessException {
		try {
			UniverseList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseList(info, folderId, withACL);
			} else if (_side == CLIENT_SIDE) {
				ObjectIdentifier oi = new ObjectIdentifier(folderId);
				Method _method = _repositoryProxy.getClass().getMethod("getUniverseList", new Class[] {String.class, ObjectIdentifier.class});
				ret = (UniverseList)_method.invoke(_repositoryProxy, new Object[] {logonToken, oi});
			} else {
				throw new Exception("Unspecified mode !");
			}
			// Null becomes an empty UniverseList, the same substitution the other list getters
			// make.
			return (ret != null ? ret : new UniverseList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.UniverseInfoError, "RepoProxy::getUniverseList", e.toString());
		}
	}

	/**
	 * Server side calls the facade's getUniverseInfo with the registry entry; client side calls a
	 * client method of that same name with the id as a boxed int rather than an ObjectIdentifier.
	 */
	public Universe getUniverse(String logonToken, int unvId, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseInfo(info, unvId, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getUniverseInfo", new Class[] {String.class, int.class, boolean.class});
				return (Universe)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(unvId), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.UniverseInfoError, "RepoProxy::getUniverse", e.toString());
		}
	}

	/**
	 * The server facade method is getAllLightUniverseList while the client method keeps this
	 * method's name; null becomes an empty LightUniverseList.
	 */
	public LightUniverseList getAllLightUniverses(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			LightUniverseList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getAllLightUniverseList(info, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllLightUniverses", new Class[] {String.class, boolean.class});
				ret = (LightUniverseList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new LightUniverseList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.UniverseInfoError, "RepoProxy::getAllUniverses", e.toString());
		}
	}

	/**
	 * Full UniverseList for the token across the repository, taken from getAllUniverseList on the
	 * server facade, with null mapped to an empty list.
	 */
	public UniverseList getAllUniverses(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			UniverseList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getAllUniverseList(info, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllUniverses", new Class[] {String.class, boolean.class});
				ret = (UniverseList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new UniverseList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.UniverseInfoError, "RepoProxy::getAllUniverses", e.toString());
		}
	}

	/**
	 * Resolves a folder from a path under rootId; objType and rootId travel as boxed ints on the
	 * client side, and the path string is forwarded without parsing, so its format is whatever the
	 * back end accepts.
	 */
	public Folder getFolderFromPath(String logonToken, int objType, int rootId, String path, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getFolderFromPath(info, objType, rootId, path, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getFolderFromPath", new Class[] {String.class, int.class, int.class, String.class, boolean.class});
				return (Folder)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(objType), Integer.valueOf(rootId), path, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.FolderInfoError, "RepoProxy::getFolderFromPath", e.toString());
		}
	}

	/**
	 * The DSL facade takes the raw logon token, so unlike the document and folder calls above no
	 * registry lookup happens first; fileCuid is passed as a string on both sides.
	 */
	public DSLFile getDSLFile(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLFile(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDSLFile", new Class[] {String.class, String.class, boolean.class});
				return (DSLFile)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDSLFile", e.toString());
		}
	}

	/**
	 * Same pattern as getDSLFile with the result typed as DSLUniverse; any failure is reported as
	 * DSLError.
	 */
	public DSLUniverse getDSLUniverse(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverse(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDSLUniverse", new Class[] {String.class, String.class, boolean.class});
				return (DSLUniverse)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch(Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDSLUniverse", e.toString());
		}
	}

	/**
	 * Finds a universe by parent folder cuid and file name rather than by its own cuid; all three
	 * strings pass through unchanged.
	 */
	public DSLUniverse getDSLUniverseFileInFolder(String logonToken, String parentFolderCuid, String fileName, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverseFileInFolder(logonToken, parentFolderCuid,
						fileName, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDSLUniverseFileInFolder", new Class[] {String.class, String.class, String.class, boolean.class});
				return (DSLUniverse)_method.invoke(_repositoryProxy, new Object[] {logonToken, parentFolderCuid, fileName, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch(Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDSLUniverseFileInFolder", e.toString());
		}
	}

	/**
	 * Looks a universe up by one full path string, which reaches the back end unparsed.
	 */
	public DSLUniverse getDSLUniverseByPath(String logonToken, String fullPath, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverseByPath(logonToken, fullPath, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDSLUniverseByPath", new Class[] {String.class, String.class, boolean.class});
				return (DSLUniverse)_method.invoke(_repositoryProxy, new Object[] {logonToken, fullPath, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch(Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDSLUniverseByPath", e.toString());
		}
	}

	public DSLFileList getDSLFileList(String logonToken, int folderId, int type, boolean withACL) throws RepoAccessException {
		try {
			DSLFileList ret = null;
			if (_side == SERVER_SIDE) {
				throw new Exception("Not implemented");
			} else if (_side == CLIENT_SIDE) {
				// Client side wraps folderId in an ObjectIdentifier and passes type; withACL is
				// not among the client parameters.
				ObjectIdentifier oi = new ObjectIdentifier(folderId);
				Method _method = _repositoryProxy.getClass().getMethod("getDSLFileList", new Class[] {String.class, ObjectIdentifier.class, int.class});
				ret = (DSLFileList)_method.invoke(_repositoryProxy, new Object[] {logonToken, oi, Integer.valueOf(type)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDSLFileList", e.toString());
		}
	}

	/**
	 * Unwraps the identifier's numeric id and delegates; a null folderId throws
	 * NullPointerException here, outside any try, so it is not turned into a RepoAccessException.
	 */
	public DSLFileList getDSLFileList(String logonToken, ObjectIdentifier folderId, int type, boolean withACL) throws RepoAccessException {
		return getDSLFileList(logonToken, folderId.id(), type, withACL);
	}

	public DSLUniverse importDSLUniverse(String logonToken, DSLFileImportSpec spec) throws RepoAccessException {
		throw new RepoAccessException("Not implemented");
	}

	/**
	 * Forwards the token, universe cuid and withACL unchanged to the method of the same name on
	 * either back end and maps a null list to an empty DSLFileList.
	 */
	public DSLFileList getDataSecurityProfileForSessionUser(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			DSLFileList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityProfileForSessionUser(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataSecurityProfileForSessionUser", new Class[] {String.class, String.class, boolean.class});
				ret = (DSLFileList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDataSecurityProfileForSessionUser", e.toString());
		}
	}

	/**
	 * Counterpart of the method above calling the business-profile method, with identical
	 * forwarding, null handling and DSLError reporting.
	 */
	public DSLFileList getBusinessSecurityProfileForSessionUser(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			DSLFileList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBusinessSecurityProfileForSessionUser(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getBusinessSecurityProfileForSessionUser", new Class[] {String.class, String.class, boolean.class});
				ret = (DSLFileList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getBusinessSecurityProfileForSessionUser", e.toString());
		}
	}

	/**
	 * A single-object getter, so unlike the list getters a null result is returned to the caller
	 * as null.
	 */
	public DSOFile getDataSecurityOptions(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityOptions(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataSecurityOptions", new Class[] {String.class, String.class, boolean.class});
				return (DSOFile)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDataSecurityOptions", e.toString());
		}
	}

	/**
	 * Counterpart of getDataSecurityOptions returning a BSOFile, with the same forwarding and the
	 * same null passthrough.
	 */
	public BSOFile getBusinessSecurityOptions(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBusinessSecurityOptions(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getBusinessSecurityOptions", new Class[] {String.class, String.class, boolean.class});
				return (BSOFile)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getBusinessSecurityOptions", e.toString());
		}
	}

	/**
	 * Differs from getDataSecurityProfileForSessionUser only in the back-end method name it calls;
	 * arguments, null handling and error code are the same.
	 */
	public DSLFileList getDataSecurityProfiles(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			DSLFileList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityProfiles(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataSecurityProfiles", new Class[] {String.class, String.class, boolean.class});
				ret = (DSLFileList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDataSecurityProfiles", e.toString());
		}
	}

	/**
	 * Business-profile counterpart of getDataSecurityProfiles, built the same way.
	 */
	public DSLFileList getBusinessSecurityProfiles(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			DSLFileList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBusinessSecurityProfiles(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getBusinessSecurityProfiles", new Class[] {String.class, String.class, boolean.class});
				ret = (DSLFileList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getBusinessSecurityProfiles", e.toString());
		}
	}

	/**
	 * Returns the principals the back end reports for the file cuid, mapping null to an empty
	 * DSLPrincipalList.
	 */
	public DSLPrincipalList getPrincipalsByFile(String logonToken, String fileCuid, boolean withACL) throws RepoAccessException {
		try {
			DSLPrincipalList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getPrincipalsByFile(logonToken, fileCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getPrincipalsByFile", new Class[] {String.class, String.class, boolean.class});
				ret = (DSLPrincipalList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLPrincipalList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getPrincipalsByFile", e.toString());
		}
	}

	/**
	 * principalId is boxed to Integer on the client side to match int.class; the result gets the
	 * same null-to-empty treatment.
	 */
	public DSLPrincipalList getAncestorGroups(String logonToken, int principalId, boolean withACL) throws RepoAccessException {
		try {
			DSLPrincipalList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAncestorGroups(logonToken, principalId, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAncestorGroups", new Class[] {String.class, int.class, boolean.class});
				ret = (DSLPrincipalList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(principalId), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLPrincipalList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getAncestorGroups", e.toString());
		}
	}

	/**
	 * connectionType goes to the back end as a boxed int on the client side and is never checked
	 * here; null becomes an empty ConnectionList.
	 */
	public ConnectionList getDSLUniverseConnections(String logonToken, String fileCuid, int connectionType, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverseConnections(logonToken, fileCuid, connectionType, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDSLUniverseConnections", new Class[] {String.class, String.class, int.class, boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Integer.valueOf(connectionType), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDSLUniverseConnections", e.toString());
		}
	}

	/**
	 * Same signature and handling as getDSLUniverseConnections, calling the security-profile
	 * connection method of the back end instead.
	 */
	public ConnectionList getDataSecurityProfileConnections(String logonToken, String fileCuid, int connectionType, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityProfileConnections(logonToken, fileCuid, connectionType, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataSecurityProfileConnections", new Class[] {String.class, String.class, int.class, boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, fileCuid, Integer.valueOf(connectionType), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDataSecurityProfileConnections", e.toString());
		}
	}

	/**
	 * Full DSL universe list for the token; null becomes an empty DSLFileList.
	 */
	public DSLFileList getAllDSLUniverses(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			DSLFileList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAllDSLUniverses(logonToken, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllDSLUniverses", new Class[] {String.class, boolean.class});
				ret = (DSLFileList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getAllDSLUniverses", e.toString());
		}
	}

	/**
	 * Light variant of getAllDSLUniverses returning a DSLLightUniverseList, again never null on
	 * success.
	 */
	public DSLLightUniverseList getAllDSLLightUniverses(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			DSLLightUniverseList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAllDSLLightUniverses(logonToken, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllDSLLightUniverses", new Class[] {String.class, boolean.class});
				ret = (DSLLightUniverseList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DSLLightUniverseList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getAllDSLLightUniverses", e.toString());
		}
	}

	public DSLLightUniverse getDSLLightUniverse(String logonToken, ObjectIdentifier unxId, boolean withACL) throws RepoAccessException {
		return null;
	}

	public DSLLightUniverseList getDSLLightUniverses(String logonToken, ObjectIdentifier folderId, boolean withACL) throws RepoAccessException {
		return null;
	}

	/**
	 * Server side wraps the cuid in an ObjectIdentifier for the connection facade, while the
	 * client method takes the cuid string directly; failures report ConnectionError.
	 */
	public Connection getConnection(String logonToken, String cnxCuid, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				ObjectIdentifier oi = new ObjectIdentifier(cnxCuid);
				return ((RepositoryProxy)_repositoryProxy).getConnectionFacade().getConnection(logonToken, oi, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getConnection", new Class[] {String.class, String.class, boolean.class});
				return (Connection)_method.invoke(_repositoryProxy, new Object[] {logonToken, cnxCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::getConnection", e.toString());
		}
	}

	/**
	 * The client method is named getAllConnectionsOfType, not listAllConnectionsOfType, and
	 * because it is found by name a rename on either side shows up only as a run-time
	 * NoSuchMethodException, never as a compile error.
	 */
	public ConnectionList listAllConnectionsOfType(String logonToken, int cnxType, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getConnectionFacade().listAllConnectionsOfType(logonToken, cnxType, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllConnectionsOfType", new Class[] {String.class, int.class ,boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(cnxType), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::listAllConnectionsOfType", e.toString());
		}
	}

	/**
	 * Server side goes through this class's own listAllConnectionsOfType with the
	 * relational-connection key, so a failure there arrives already as a ConnectionError with that
	 * method's label and is rethrown unchanged; client side calls getAllConnectionsOfType directly
	 * with the same key.
	 */
	public ConnectionList listAllDataConnections(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				// Because this is a call on this instance, a null from the facade has already been
				// replaced with an empty list before the check below.
				ret = this.listAllConnectionsOfType(logonToken, RepoProxyConstants.Items.RELATIONAL_CONNECTION.getKey(), withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllConnectionsOfType", new Class[] {String.class, int.class ,boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(RepoProxyConstants.Items.RELATIONAL_CONNECTION.getKey()), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::listAllRelationalConnections", e.toString());
		}
	}

	/**
	 * Mirrors listAllDataConnections but with the OLAP_CONNECTION key on both sides.
	 */
	public ConnectionList listAllCommonConnections(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				ret = this.listAllConnectionsOfType(logonToken, RepoProxyConstants.Items.OLAP_CONNECTION.getKey(),withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllConnectionsOfType", new Class[] {String.class, int.class ,boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(RepoProxyConstants.Items.OLAP_CONNECTION.getKey()), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::listAllOlapConnections", e.toString());
		}
	}

	/**
	 * Server side has a dedicated facade method, while the client side reuses
	 * getAllConnectionsOfType with the CCIS_CONNECTION key.
	 */
	public ConnectionList listAllCCIS(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getConnectionFacade().listAllCCIS(logonToken, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllConnectionsOfType", new Class[] {String.class, int.class ,boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(RepoProxyConstants.Items.CCIS_CONNECTION.getKey()), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::listAllOlapConnections", e.toString());
		}
	}

	public Connection importConnection(String logonToken, String cnxCuid) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				throw new Exception("Not implemented");
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented");
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::importConnection", e.toString());
		}
	}

	/**
	 * The int array of connection ids goes to both back ends as one argument; on the client side
	 * it is a single element of the Object array, matching the int[].class parameter.
	 */
	public ConnectionList getConnectionList(String logonToken, int[] connIds, boolean withACL) throws RepoAccessException {
		try {
			ConnectionList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getConnectionFacade().getConnectionList(logonToken, connIds, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getConnectionList", new Class[] {String.class, int[].class, boolean.class});
				ret = (ConnectionList)_method.invoke(_repositoryProxy, new Object[] {logonToken, connIds, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new ConnectionList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::getConnectionList", e.toString());
		}
	}

	/**
	 * Server side returns the facade's int result for writing conn, with overwrite passed through
	 * unchanged.
	 */
	public int exportConnection(String logonToken, Connection conn, boolean overwrite) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getConnectionFacade().exportConnection(logonToken, conn, overwrite);
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented yet !");
			} else {
				throw new Exception("Unspecified mode !");
			}

		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::exportConnection", e.toString());
		}
	}

	/**
	 * Server side hands the whole ConnectionSpec to the connection facade and returns its result
	 * object.
	 */
	public ConnectionManagementResult manageConnection(String logonToken, ConnectionSpec connSpec) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getConnectionFacade().manageConnection(logonToken, connSpec);
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented yet !");
			} else {
				throw new Exception("Unspecified mode !");
			}

		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.ConnectionError, "RepositoryProxyImpl::manageConnection", e.toString());
		}
	}

	/**
	 * Query lookup by cuid through the DSL facade on the server side or the same-named client
	 * method; failures are reported as DSLError.
	 */
	public PQuery getPQuery(String logonToken, String pQueryCuid, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getPQuery(logonToken, pQueryCuid, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getPQuery", new Class[] {String.class, String.class, boolean.class});
				return (PQuery)_method.invoke(_repositoryProxy, new Object[] {logonToken, pQueryCuid, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getPQuery", e.toString());
		}
	}

	/**
	 * Convenience overload that always asks for the ACL by passing withACL as true.
	 */
	public PQuery getPQuery(String logonToken, String pQueryCuid) throws RepoAccessException {
		return getPQuery(logonToken, pQueryCuid, true);
	}

	/**
	 * All query objects for the token, with null mapped to an empty PQueryList.
	 */
	public PQueryList getAllPQueries(String logonToken, boolean withACL) throws RepoAccessException {
		try {
			PQueryList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAllPQueries(logonToken, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getAllPQueries", new Class[] {String.class, boolean.class});
				ret = (PQueryList)_method.invoke(_repositoryProxy, new Object[] {logonToken, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new PQueryList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getAllPQueries", e.toString());
		}
	}

	/**
	 * Builds an ItemTree from rootFolderId; the three ints are boxed separately on the client
	 * side, and their order, root id then folder type then item type, must match the looked-up
	 * parameter list.
	 */
	public ItemTree getTree(String logonToken, int rootFolderId, int folderType, int itemType,	boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getTree(logonToken, rootFolderId, folderType, itemType, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getTree", new Class[] {String.class, int.class, int.class, int.class, boolean.class});
				return (ItemTree)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(rootFolderId), Integer.valueOf(folderType), Integer.valueOf(itemType), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getTree", e.toString());
		}
	}

	public boolean checkRight(String logonToken, String objCuid, int	rightId, Object rightPluginKind, String scope, Object applicableObjectType, boolean useCache) throws RepoAccessException {
		try {
			// The cuid is wrapped before branching, so a failure constructing the identifier is
			// also reported as SecurityInfoError.
			ObjectIdentifier oId = new ObjectIdentifier(objCuid);
			if (_side == SERVER_SIDE) {
				ObjectRight or = ((RepositoryProxy)_repositoryProxy).getSessionFacade().checkObjectRight(logonToken, oId, rightId, rightPluginKind,
						scope, applicableObjectType, useCache);
				// Server side reads the grant from the returned ObjectRight; a null ObjectRight
				// would raise NullPointerException, which the generic catch turns into
				// SecurityInfoError.
				return or.isGranted();
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("checkRight", new Class[] {String.class, ObjectIdentifier.class, int.class, Object.class, String.class, Object.class, boolean.class});
				// The client returns a Boolean that is unboxed here; rightPluginKind and
				// applicableObjectType match Object.class in the lookup, so this layer accepts any
				// type for them.
				return ((Boolean)_method.invoke(_repositoryProxy, new Object[] {logonToken, oId, Integer.valueOf(rightId), rightPluginKind, scope, applicableObjectType, Boolean.valueOf(useCache)})).booleanValue();
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.SecurityInfoError, "RepositoryProxyImpl::checkRight", e.toString());
		}
	}

	/**
	 * Server side resolves the registry entry and lets the document facade apply the DocumentSpec,
	 * returning its result; failures report DocumentManagementError.
	 */
	public DocumentManagementResult manageDocument(String logonToken, DocumentSpec docSpec) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getDocumentFacade().manageDocument(info, docSpec);
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented yet ! TO DO");
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentManagementError, "RepositoryProxyImpl::manageDocument", e.toString());
		}
	}

	/**
	 * Turns a cuid into a numeric id; the client returns an Integer that is unboxed, so a null
	 * from the client becomes a NullPointerException wrapped as RepositoryError.
	 */
	public int getIdFromCuid(String logonToken, String cuid, int itemType) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getIdFromCuid(logonToken, cuid, itemType);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getIdFromCuid", new Class[] {String.class, String.class, int.class});
				return ((Integer)_method.invoke(_repositoryProxy, new Object[] {logonToken, cuid, Integer.valueOf(itemType)})).intValue();
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.RepositoryError, "RepositoryProxyImpl::getIdFromCuid", e.toString());
		}
	}

	/**
	 * Returns -1 when the back end supplies no ObjectSecurityLevel and its getSecurityLevel value
	 * otherwise, so callers see -1 for a missing level.
	 */
	public int getObjectSecurityLevelByPrincipal(String logonToken, int principalId, String objCuid) throws RepoAccessException {
		try {
			ObjectIdentifier oId = new ObjectIdentifier(objCuid);
			ObjectSecurityLevel osl = null;
			if (_side == SERVER_SIDE) {
				osl = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getObjectSecurityLevel(logonToken, principalId, oId,
						3);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getObjectSecurityLevelByPrincipal", new Class[] {String.class,
						int.class, ObjectIdentifier.class});
				osl = (ObjectSecurityLevel)_method.invoke(_repositoryProxy, new Object[] {logonToken, Integer.valueOf(principalId), oId});
			} else {
				throw new Exception("Unspecified mode !");
			}
			// Worked example: a null osl yields -1, while an osl whose getSecurityLevel is 2
			// yields 2.
			if (osl == null)
				return -1;
			else
				return osl.getSecurityLevel();
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.SecurityInfoError, "RepositoryProxyImpl::getObjectSecurityLevelByPrincipal", e.toString());
		}
	}

	/**
	 * Same as getObjectSecurityLevelByPrincipal without a principal id argument; the -1 result for
	 * a missing level is the same.
	 */
	public int getObjectSecurityLevel(String logonToken, String objCuid) throws RepoAccessException {
		try {
			ObjectIdentifier oId = new ObjectIdentifier(objCuid);
			ObjectSecurityLevel osl = null;
			if (_side == SERVER_SIDE) {
				osl = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getObjectSecurityLevel(logonToken, oId,
						3);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getObjectSecurityLevel", new Class[] {String.class,
						ObjectIdentifier.class});
				osl = (ObjectSecurityLevel)_method.invoke(_repositoryProxy, new Object[] {logonToken, oId});
			} else {
				throw new Exception("Unspecified mode !");
			}
			if (osl == null)
				return -1;
			else
				return osl.getSecurityLevel();
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.SecurityInfoError, "RepositoryProxyImpl::getObjectSecurityLevel", e.toString());
		}
	}

	/**
	 * Server side returns the document facade's list as is, with no substitution for null, unlike
	 * getDocumentList.
	 */
	public List<Object> getDataProvidersByDocument(String logonToken, int docId, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getDocumentFacade().getDataProvidersByDocument(info, docId, withACL);
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented yet ! TO DO");
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentInfoError, "RepositoryProxyImpl::getDataProvidersByDocument", e.toString());
		}
	}

	/**
	 * Server side passes the registry entry and the identifier object straight to the universe
	 * facade.
	 */
	public UniverseOverloads getUniverseOverloadsFromId(String logonToken, ObjectIdentifier unvId, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseOverloadsFromId(info, unvId, withACL);
			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented yet ! TO DO");
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentInfoError, "RepositoryProxyImpl::getUniverseOverloadsFromId", e.toString());
		}
	}

	/**
	 * Lists documents in a category through the category facade, which also takes the registry
	 * entry; null becomes an empty DocumentList and failures report DocumentInfoError.
	 */
	public DocumentList getDocumentsInCategory(String logonToken, ObjectIdentifier categId, int categType, boolean withACL) throws RepoAccessException {
		try {
			DocumentList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getCategoryFacade().getDocumentsInCategory(info, categId, categType, withACL);

			} else if (_side == CLIENT_SIDE) {
				throw new Exception("Not implemented yet ! TO DO");
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DocumentList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentInfoError, "RepoProxy::getDocumentsInCategory", e.toString());
		}
	}

	/**
	 * Server side calls getObjectPrincipalsById while the client method is getObjectPrincipals;
	 * both get objId and objType unchanged, and null becomes an empty PrincipalList.
	 */
	public PrincipalList getObjectPrincipals(String token,	ObjectIdentifier objId, int objType) throws RepoAccessException {
		try {
			PrincipalList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getObjectPrincipalsById(token, objId, objType);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getObjectPrincipals", new Class[] {String.class, ObjectIdentifier.class, int.class});
				ret = (PrincipalList)_method.invoke(_repositoryProxy, new Object[] {token, objId, Integer.valueOf(objType)});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new PrincipalList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.SecurityInfoError, "RepoProxy::getObjectPrincipals", e.toString());
		}
	}

	/**
	 * Attribute map for the token as a MapStringString, empty instead of null; both back ends take
	 * only the token.
	 */
	public MapStringString getCustomMappedAttributesByUser(	String logonToken) throws RepoAccessException {
		try {
			MapStringString ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getCustomMappedAttributesByUser(logonToken);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getCustomMappedAttributesByUser", new Class[] {String.class});
				ret = (MapStringString)_method.invoke(_repositoryProxy, new Object[] {logonToken});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new MapStringString());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.RepositoryError, "RepoProxy::getCustomMappedAttributesByUser", e.toString());
		}
	}

	/**
	 * List form of the custom mapped attributes, again empty instead of null and reported as
	 * RepositoryError on failure.
	 */
	public CustomMappedAttributeList getCustomMappedAttributes(	String logonToken) throws RepoAccessException {
		try {
			CustomMappedAttributeList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getCustomMappedAttributes(logonToken);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getCustomMappedAttributes", new Class[] {String.class});
				ret = (CustomMappedAttributeList)_method.invoke(_repositoryProxy, new Object[] {logonToken});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new CustomMappedAttributeList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.RepositoryError, "RepoProxy::getCustomMappedAttributes", e.toString());
		}
	}

	/**
	 * Raw bytes for the item; the array is returned as received, so a null from either back end
	 * reaches the caller as null.
	 */
	public byte[] getBlob(String logonToken, ObjectIdentifier itemId) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBlob(logonToken, itemId);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getBlob", new Class[] {String.class, ObjectIdentifier.class});
				return (byte[])_method.invoke(_repositoryProxy, new Object[] {logonToken, itemId});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getBlob", e.toString());
		}
	}

	/**
	 * Overload without caching: passes a null cachePath and false for cacheFile to the same
	 * five-argument back-end method that the next overload uses.
	 */
	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier fileId, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataProviderFile(logonToken, fileId, null, false, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataProviderFile", new Class[] {String.class, ObjectIdentifier.class, String.class, boolean.class, boolean.class});
				// invoke accepts a null element in the Object array for the String parameter, and
				// the literal false is boxed to match boolean.class.
				return (DataProviderFile) _method.invoke(_repositoryProxy, new Object[] {logonToken, fileId, null, Boolean.valueOf(false), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::DataProviderFile", e.toString());
		}
	}

	/**
	 * cachePath and cacheFile are forwarded untouched, so whatever they do happens in the back
	 * end.
	 */
	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier fileId, String cachePath, boolean cacheFile, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataProviderFile(logonToken, fileId, cachePath, cacheFile, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataProviderFile", new Class[] {String.class, ObjectIdentifier.class, String.class, boolean.class, boolean.class});
				return (DataProviderFile) _method.invoke(_repositoryProxy, new Object[] {logonToken, fileId, cachePath, Boolean.valueOf(cacheFile), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::DataProviderFile", e.toString());
		}
	}

	/**
	 * Unlike most list getters here, a null list from either back end is returned as null rather
	 * than replaced with an empty DataProviderFileList.
	 */
	public DataProviderFileList getDataProviderFileList(String logonToken, ObjectIdentifier folderId,	int type, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataProviderFileList(logonToken, folderId, type, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getDataProviderFileList", new Class[] {String.class, ObjectIdentifier.class, int.class, boolean.class});
				return (DataProviderFileList) _method.invoke(_repositoryProxy, new Object[] {logonToken, folderId, Integer.valueOf(type), Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepositoryProxyImpl::getDataProviderFileList", e.toString());
		}
	}

	/**
	 * Also returns the back-end list without null substitution; the folder facade takes the raw
	 * token here, not a registry entry.
	 */
	public FolderList getParentFolderList(String logonToken, ObjectIdentifier objId, boolean withACL)	throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getParentFolderList(logonToken, objId, withACL);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("getParentFolderList", new Class[] {String.class, ObjectIdentifier.class, boolean.class});
				return (FolderList) _method.invoke(_repositoryProxy, new Object[] {logonToken, objId, Boolean.valueOf(withACL)});
			} else {
				throw new Exception("Unspecified mode !");
			}

		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			// This wrapping passes the caught throwable itself, together with FolderInfoError,
			// instead of only its toString text as the other methods do.
			throw new RepoAccessException("RepositoryProxyImpl::getParentFolderList",e , RepoAccessErrors.FolderInfoError );
		}
	}

	/**
	 * Server side searches through the document facade with the registry entry and the find spec;
	 * client side passes the spec object unchanged through reflection.
	 */
	public DocumentList findDocuments(String logonToken, DocumentFindSpec spec) throws RepoAccessException {
		try {
			DocumentList ret = null;
			if (_side == SERVER_SIDE) {
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getDocumentFacade().findDocuments(info, spec);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("findDocuments", new Class[] {String.class, DocumentFindSpec.class});
				ret = (DocumentList) _method.invoke(_repositoryProxy, new Object[] {logonToken, spec});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DocumentList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DocumentInfoError, "RepoProxy::findDocuments", e.toString());
		}
	}

	/**
	 * Runs the same DocumentFindSpec type against data provider files through the DSL facade,
	 * which takes the raw token; null becomes an empty DataProviderFileList.
	 */
	public DataProviderFileList findDPFiles(String logonToken, DocumentFindSpec spec) throws RepoAccessException {
		try {
			DataProviderFileList ret = null;
			if (_side == SERVER_SIDE) {
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().findDPFiles(logonToken, spec);
			} else if (_side == CLIENT_SIDE) {
				Method _method = _repositoryProxy.getClass().getMethod("findDPFiles", new Class[] {String.class, DocumentFindSpec.class});
				ret = (DataProviderFileList) _method.invoke(_repositoryProxy, new Object[] {logonToken, spec});
			} else {
				throw new Exception("Unspecified mode !");
			}
			return (ret != null ? ret : new DataProviderFileList());
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RepoAccessException(RepoAccessErrors.DSLError, "RepoProxy::findDPFiles", e.toString());
		}
	}
}
