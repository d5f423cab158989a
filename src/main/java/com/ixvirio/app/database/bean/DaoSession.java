/*
 * Builds one database session that owns a DAO for each of sixteen entity types, all working
 * through a single shared Database handle. The constructor copies each DAO's configuration from
 * the map it receives and gives the copy its own identity scope of the requested type. It then
 * builds the DAO on that copy and registers it under its entity class, so both the typed getters
 * and the base session's generic entity methods reach the same DAO. clear() empties every identity
 * scope at once, dropping cached entity instances while the DAOs stay usable.
 */
package com.ixvirio.app.database.bean;

import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration copies, each holding table metadata plus this session's identity
     * scope; clear() works through these rather than through the DAOs.
     */
    private final DaoConfig albumDataDaoConfig;
    private final DaoConfig dynamicMessageDBEntityDaoConfig;
    private final DaoConfig faceCollectionDBEntityDaoConfig;
    private final DaoConfig forumDBAuthorEntityDaoConfig;
    private final DaoConfig forumDBNotificationEntityDaoConfig;
    private final DaoConfig innerDBNotificationEntityDaoConfig;
    private final DaoConfig loveTrackDBEntityDaoConfig;
    private final DaoConfig markDBEntityDaoConfig;
    private final DaoConfig moduleEntityDaoConfig;
    private final DaoConfig operationDBEntityDaoConfig;
    private final DaoConfig replyDBEntityDaoConfig;
    private final DaoConfig statDBEntityDaoConfig;
    private final DaoConfig stickerDBEntityDaoConfig;
    private final DaoConfig testDBEntityDaoConfig;
    private final DaoConfig contactDBEntityDaoConfig;
    private final DaoConfig messageDBEntityDaoConfig;

    /**
     * One DAO per entity, built once in the constructor on the matching config above and never
     * replaced.
     */
    private final AlbumDataDao albumDataDao;
    private final DynamicMessageDBEntityDao dynamicMessageDBEntityDao;
    private final FaceCollectionDBEntityDao faceCollectionDBEntityDao;
    private final ForumDBAuthorEntityDao forumDBAuthorEntityDao;
    private final ForumDBNotificationEntityDao forumDBNotificationEntityDao;
    private final InnerDBNotificationEntityDao innerDBNotificationEntityDao;
    private final LoveTrackDBEntityDao loveTrackDBEntityDao;
    private final MarkDBEntityDao markDBEntityDao;
    private final ModuleEntityDao moduleEntityDao;
    private final OperationDBEntityDao operationDBEntityDao;
    private final ReplyDBEntityDao replyDBEntityDao;
    private final StatDBEntityDao statDBEntityDao;
    private final StickerDBEntityDao stickerDBEntityDao;
    private final TestDBEntityDao testDBEntityDao;
    private final ContactDBEntityDao contactDBEntityDao;
    private final MessageDBEntityDao messageDBEntityDao;

    /**
     * daoConfigMap must hold an entry for every one of the sixteen DAO classes; a missing one
     * makes its get(...).clone() throw NullPointerException and no session is built. With
     * IdentityScopeType.Session each config gets an entity cache, with None it gets none and
     * clear() has nothing to empty.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the handle that every DAO created below reads and writes through.
        super(db);

        // The clone matters because the map's configs are shared by every session made from it;
        // scoping the original would let two sessions share cached entities, while the copy keeps
        // this session's cache its own.
        albumDataDaoConfig = daoConfigMap.get(AlbumDataDao.class).clone();
        albumDataDaoConfig.initIdentityScope(type);

        dynamicMessageDBEntityDaoConfig = daoConfigMap.get(DynamicMessageDBEntityDao.class).clone();
        dynamicMessageDBEntityDaoConfig.initIdentityScope(type);

        faceCollectionDBEntityDaoConfig = daoConfigMap.get(FaceCollectionDBEntityDao.class).clone();
        faceCollectionDBEntityDaoConfig.initIdentityScope(type);

        forumDBAuthorEntityDaoConfig = daoConfigMap.get(ForumDBAuthorEntityDao.class).clone();
        forumDBAuthorEntityDaoConfig.initIdentityScope(type);

        forumDBNotificationEntityDaoConfig = daoConfigMap.get(ForumDBNotificationEntityDao.class).clone();
        forumDBNotificationEntityDaoConfig.initIdentityScope(type);

        innerDBNotificationEntityDaoConfig = daoConfigMap.get(InnerDBNotificationEntityDao.class).clone();
        innerDBNotificationEntityDaoConfig.initIdentityScope(type);

        loveTrackDBEntityDaoConfig = daoConfigMap.get(LoveTrackDBEntityDao.class).clone();
        loveTrackDBEntityDaoConfig.initIdentityScope(type);

        markDBEntityDaoConfig = daoConfigMap.get(MarkDBEntityDao.class).clone();
        markDBEntityDaoConfig.initIdentityScope(type);

        moduleEntityDaoConfig = daoConfigMap.get(ModuleEntityDao.class).clone();
        moduleEntityDaoConfig.initIdentityScope(type);

        operationDBEntityDaoConfig = daoConfigMap.get(OperationDBEntityDao.class).clone();
        operationDBEntityDaoConfig.initIdentityScope(type);

        replyDBEntityDaoConfig = daoConfigMap.get(ReplyDBEntityDao.class).clone();
        replyDBEntityDaoConfig.initIdentityScope(type);

        statDBEntityDaoConfig = daoConfigMap.get(StatDBEntityDao.class).clone();
        statDBEntityDaoConfig.initIdentityScope(type);

        stickerDBEntityDaoConfig = daoConfigMap.get(StickerDBEntityDao.class).clone();
        stickerDBEntityDaoConfig.initIdentityScope(type);

        testDBEntityDaoConfig = daoConfigMap.get(TestDBEntityDao.class).clone();
        testDBEntityDaoConfig.initIdentityScope(type);

        contactDBEntityDaoConfig = daoConfigMap.get(ContactDBEntityDao.class).clone();
        contactDBEntityDaoConfig.initIdentityScope(type);

        messageDBEntityDaoConfig = daoConfigMap.get(MessageDBEntityDao.class).clone();
        messageDBEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, since each DAO takes its
        // identity scope from the config it is handed; passing this ties each DAO to this session.
        albumDataDao = new AlbumDataDao(albumDataDaoConfig, this);
        dynamicMessageDBEntityDao = new DynamicMessageDBEntityDao(dynamicMessageDBEntityDaoConfig, this);
        faceCollectionDBEntityDao = new FaceCollectionDBEntityDao(faceCollectionDBEntityDaoConfig, this);
        forumDBAuthorEntityDao = new ForumDBAuthorEntityDao(forumDBAuthorEntityDaoConfig, this);
        forumDBNotificationEntityDao = new ForumDBNotificationEntityDao(forumDBNotificationEntityDaoConfig, this);
        innerDBNotificationEntityDao = new InnerDBNotificationEntityDao(innerDBNotificationEntityDaoConfig, this);
        loveTrackDBEntityDao = new LoveTrackDBEntityDao(loveTrackDBEntityDaoConfig, this);
        markDBEntityDao = new MarkDBEntityDao(markDBEntityDaoConfig, this);
        moduleEntityDao = new ModuleEntityDao(moduleEntityDaoConfig, this);
        operationDBEntityDao = new OperationDBEntityDao(operationDBEntityDaoConfig, this);
        replyDBEntityDao = new ReplyDBEntityDao(replyDBEntityDaoConfig, this);
        statDBEntityDao = new StatDBEntityDao(statDBEntityDaoConfig, this);
        stickerDBEntityDao = new StickerDBEntityDao(stickerDBEntityDaoConfig, this);
        testDBEntityDao = new TestDBEntityDao(testDBEntityDaoConfig, this);
        contactDBEntityDao = new ContactDBEntityDao(contactDBEntityDaoConfig, this);
        messageDBEntityDao = new MessageDBEntityDao(messageDBEntityDaoConfig, this);

        // Registration maps each entity class to its DAO so generic session methods given an
        // entity object or class find the right DAO; an entity class without a line here cannot go
        // through those methods.
        registerDao(AlbumData.class, albumDataDao);
        registerDao(DynamicMessageDBEntity.class, dynamicMessageDBEntityDao);
        registerDao(FaceCollectionDBEntity.class, faceCollectionDBEntityDao);
        registerDao(ForumDBAuthorEntity.class, forumDBAuthorEntityDao);
        registerDao(ForumDBNotificationEntity.class, forumDBNotificationEntityDao);
        registerDao(InnerDBNotificationEntity.class, innerDBNotificationEntityDao);
        registerDao(LoveTrackDBEntity.class, loveTrackDBEntityDao);
        registerDao(MarkDBEntity.class, markDBEntityDao);
        registerDao(ModuleEntity.class, moduleEntityDao);
        registerDao(OperationDBEntity.class, operationDBEntityDao);
        registerDao(ReplyDBEntity.class, replyDBEntityDao);
        registerDao(StatDBEntity.class, statDBEntityDao);
        registerDao(StickerDBEntity.class, stickerDBEntityDao);
        registerDao(TestDBEntity.class, testDBEntityDao);
        // These two entity classes come from the wcchat subpackage, hence the imports above, while
        // their DAOs sit in this package.
        registerDao(ContactDBEntity.class, contactDBEntityDao);
        registerDao(MessageDBEntity.class, messageDBEntityDao);
    }

    /**
     * After this, loads read fresh rows from the database instead of returning cached instances;
     * objects already handed out stay valid but are no longer tracked. Needed after changing
     * tables outside these DAOs, for example with raw SQL, or cached entities would show stale
     * values.
     */
    public void clear() {
        albumDataDaoConfig.clearIdentityScope();
        dynamicMessageDBEntityDaoConfig.clearIdentityScope();
        faceCollectionDBEntityDaoConfig.clearIdentityScope();
        forumDBAuthorEntityDaoConfig.clearIdentityScope();
        forumDBNotificationEntityDaoConfig.clearIdentityScope();
        innerDBNotificationEntityDaoConfig.clearIdentityScope();
        loveTrackDBEntityDaoConfig.clearIdentityScope();
        markDBEntityDaoConfig.clearIdentityScope();
        moduleEntityDaoConfig.clearIdentityScope();
        operationDBEntityDaoConfig.clearIdentityScope();
        replyDBEntityDaoConfig.clearIdentityScope();
        statDBEntityDaoConfig.clearIdentityScope();
        stickerDBEntityDaoConfig.clearIdentityScope();
        testDBEntityDaoConfig.clearIdentityScope();
        contactDBEntityDaoConfig.clearIdentityScope();
        messageDBEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls give the same
     * instance sharing one identity scope.
     */
    public AlbumDataDao getAlbumDataDao() {
        return albumDataDao;
    }

    public DynamicMessageDBEntityDao getDynamicMessageDBEntityDao() {
        return dynamicMessageDBEntityDao;
    }

    public FaceCollectionDBEntityDao getFaceCollectionDBEntityDao() {
        return faceCollectionDBEntityDao;
    }

    public ForumDBAuthorEntityDao getForumDBAuthorEntityDao() {
        return forumDBAuthorEntityDao;
    }

    public ForumDBNotificationEntityDao getForumDBNotificationEntityDao() {
        return forumDBNotificationEntityDao;
    }

    public InnerDBNotificationEntityDao getInnerDBNotificationEntityDao() {
        return innerDBNotificationEntityDao;
    }

    public LoveTrackDBEntityDao getLoveTrackDBEntityDao() {
        return loveTrackDBEntityDao;
    }

    public MarkDBEntityDao getMarkDBEntityDao() {
        return markDBEntityDao;
    }

    public ModuleEntityDao getModuleEntityDao() {
        return moduleEntityDao;
    }

    public OperationDBEntityDao getOperationDBEntityDao() {
        return operationDBEntityDao;
    }

    public ReplyDBEntityDao getReplyDBEntityDao() {
        return replyDBEntityDao;
    }

    public StatDBEntityDao getStatDBEntityDao() {
        return statDBEntityDao;
    }

    public StickerDBEntityDao getStickerDBEntityDao() {
        return stickerDBEntityDao;
    }

    public TestDBEntityDao getTestDBEntityDao() {
        return testDBEntityDao;
    }

    public ContactDBEntityDao getContactDBEntityDao() {
        return contactDBEntityDao;
    }

    public MessageDBEntityDao getMessageDBEntityDao() {
        return messageDBEntityDao;
    }
}
