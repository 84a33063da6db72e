/*
 * Counts per-goods events (exposure, detail, credit open, share, confirm, cash, pay, cancel) in a
 * greenDAO table, with one row per goods id, and uploads them as a JSON array. Each update method
 * loads or creates the row, adds one to a single counter, writes it back, then calls getLength,
 * which can start an upload once the table holds 100 rows. postData sends either a given report or
 * a fresh snapshot from getStatString, and on success clearAll subtracts exactly that report from
 * the table. The shared POSTING flag stops the size trigger from starting a second upload while
 * one is pending.
 */
package com.qualeza.latte.database;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.greendao.StatProfileDao;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps per-goods event counters in the local StatProfile table and reports them in one batch,
 * taking the reported counts off the table only after the server accepts the batch.
 */
public class StatDataUtil {
    /**
     * Set while an upload is pending and cleared by either the success or the error callback.
     * getLength claims it with compareAndSet, so only one caller in a race starts a post, but
     * postData itself sets it without checking it first.
     */
    private static final AtomicBoolean POSTING = new AtomicBoolean(false);

    /**
     * Returns the rows whose goods id is not 0 as a raw list of StatProfile entities. A failed
     * query yields an empty list instead of null, so getStatString then reports an empty array.
     */
    public static List getAllData() {
        List list = null;
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            list = dao.queryBuilder().where(StatProfileDao.Properties.Goods_id.notEq(0)).list();
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList();
        }
        return list;
    }

    /**
     * Takes the counts of the given report off their rows: a row unchanged since the report was
     * built is deleted, a row counted further while the post was in flight keeps the newer counts.
     */
    public static void clearAll(String stat) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            // Malformed JSON throws here, before any row is touched. An exception part way through
            // the loop leaves the earlier rows already changed.
            for (StatProfile sent : JSON.parseArray(stat, StatProfile.class)) {
                StatProfile profile = dao.load(sent.getGoods_id());
                // Equal serialized forms mean no event was counted since the report was built, so
                // the whole row goes. A missing row has already been removed, and deleting its key
                // changes nothing.
                if (profile == null || JSON.toJSONString(profile).equals(JSON.toJSONString(sent))) {
                    dao.deleteByKey(sent.getGoods_id());
                } else {
                    // Each counter keeps only the events added after the snapshot. For example, a
                    // stored exposure of 5 against 3 sent leaves 2, and a detail of 1 against 1
                    // sent leaves 0.
                    dao.update(new StatProfile(sent.getGoods_id(), profile.getExposure_qty() - sent.getExposure_qty(),
                            profile.getDetail_qty() - sent.getDetail_qty(), profile.getCredit_open_qty() - sent.getCredit_open_qty(),
                            profile.getShare_qty() - sent.getShare_qty(), profile.getConfirm_qty() - sent.getConfirm_qty(),
                            profile.getCash_qty() - sent.getCash_qty(), profile.getPay_qty() - sent.getPay_qty(),
                            profile.getCancel_qty() - sent.getCancel_qty()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one exposure for a single goods id, creating the row the first time the id is seen. It
     * then checks the row count against the upload threshold.
     */
    public static void updateExposure(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getExposure_qty();
            exposureQty += 1;
            profile.setExposure_qty(exposureQty);
            // insertOrReplace handles both a new and an existing row in one call, so no separate
            // insert or update path is needed.
            dao.insertOrReplace(profile);
            // The check runs after the write, so a newly created row already counts toward the
            // 100-row threshold.
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch form. Each id gets one more exposure, all rows are written in a single transaction,
     * and the threshold is checked once for the whole batch rather than per id.
     */
    public static void updateExposure(List<Long> goodsId) {
        try {
            List<StatProfile> list = new ArrayList<>();
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            for (long id : goodsId) {
                StatProfile profile = dao.load(id);
                if (profile == null) {
                    profile = new StatProfile(id);
                }
                int exposureQty = profile.getExposure_qty();
                exposureQty += 1;
                profile.setExposure_qty(exposureQty);
                list.add(profile);
            }
            // An empty id list writes nothing but still runs the threshold check.
            dao.insertOrReplaceInTx(list);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same load, increment, write and check steps as updateExposure(long), applied to the detail
     * counter. This counter has no batch form here.
     */
    public static void updateDetail(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getDetail_qty();
            exposureQty += 1;
            profile.setDetail_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-id increment of the credit-open counter, following the same steps as
     * updateExposure(long).
     */
    public static void updateCreditOpen(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getCredit_open_qty();
            exposureQty += 1;
            profile.setCredit_open_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch increment of the credit-open counter, written in one transaction like
     * updateExposure(List).
     */
    public static void updateCreditOpen(List<Long> goodsId) {
        try {
            List<StatProfile> list = new ArrayList<>();
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            for (long id : goodsId) {
                StatProfile profile = dao.load(id);
                if (profile == null) {
                    profile = new StatProfile(id);
                }
                int exposureQty = profile.getCredit_open_qty();
                exposureQty += 1;
                profile.setCredit_open_qty(exposureQty);
                list.add(profile);
            }
            dao.insertOrReplaceInTx(list);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-id increment of the share counter. Like detail, it has no batch form.
     */
    public static void updateShare(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getShare_qty();
            exposureQty += 1;
            profile.setShare_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-id increment of the confirm counter.
     */
    public static void updateConfirm(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getConfirm_qty();
            exposureQty += 1;
            profile.setConfirm_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch increment of the confirm counter in one transaction.
     */
    public static void updateConfirm(List<Long> goodsId) {
        try {
            List<StatProfile> list = new ArrayList<>();
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            for (long id : goodsId) {
                StatProfile profile = dao.load(id);
                if (profile == null) {
                    profile = new StatProfile(id);
                }
                int exposureQty = profile.getConfirm_qty();
                exposureQty += 1;
                profile.setConfirm_qty(exposureQty);
                list.add(profile);
            }

            dao.insertOrReplaceInTx(list);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-id increment of the cash counter.
     */
    public static void updateCash(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getCash_qty();
            exposureQty += 1;
            profile.setCash_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch increment of the cash counter in one transaction.
     */
    public static void updateCash(List<Long> goodsId) {
        try {
            List<StatProfile> list = new ArrayList<>();
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            for (long id : goodsId) {
                StatProfile profile = dao.load(id);
                if (profile == null) {
                    profile = new StatProfile(id);
                }
                int exposureQty = profile.getCash_qty();
                exposureQty += 1;
                profile.setCash_qty(exposureQty);
                list.add(profile);
            }

            dao.insertOrReplaceInTx(list);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-id increment of the pay counter.
     */
    public static void updatePay(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getPay_qty();
            exposureQty += 1;
            profile.setPay_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch increment of the pay counter in one transaction.
     */
    public static void updatePay(List<Long> goodsId) {
        try {
            List<StatProfile> list = new ArrayList<>();
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            for (long id : goodsId) {
                StatProfile profile = dao.load(id);
                if (profile == null) {
                    profile = new StatProfile(id);
                }
                int exposureQty = profile.getPay_qty();
                exposureQty += 1;
                profile.setPay_qty(exposureQty);
                list.add(profile);
            }

            dao.insertOrReplaceInTx(list);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-id increment of the cancel counter.
     */
    public static void updateCancel(long goodsId) {
        try {
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            StatProfile profile = dao.load(goodsId);
            if (profile == null) {
                profile = new StatProfile(goodsId);
            }
            int exposureQty = profile.getCancel_qty();
            exposureQty += 1;
            profile.setCancel_qty(exposureQty);
            dao.insertOrReplace(profile);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch increment of the cancel counter in one transaction.
     */
    public static void updateCancel(List<Long> goodsId) {
        try {
            List<StatProfile> list = new ArrayList<>();
            StatProfileDao dao = DatabaseManager.getInstance().getStateDao();
            for (long id : goodsId) {
                StatProfile profile = dao.load(id);
                if (profile == null) {
                    profile = new StatProfile(id);
                }
                int exposureQty = profile.getCancel_qty();
                exposureQty += 1;
                profile.setCancel_qty(exposureQty);
                list.add(profile);
            }

            dao.insertOrReplaceInTx(list);
            getLength(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the current snapshot to a JSON array string and logs it. Because getAllData
     * already turns query failures into an empty list (giving "[]"), the empty string comes back
     * only if serializing or logging throws.
     */
    public static String getStatString() {
        String statData = "";
        try {
            List list = getAllData();
            statData = new JSONArray(list).toJSONString();
            LatteLogger.d(statData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statData;
    }

    /**
     * Starts an automatic upload once the table holds at least 100 rows and no upload is pending.
     * For example, 99 rows plus a new goods id gives 100 and posts; later updates skip while
     * POSTING stays set. count() covers every row, including any with goods id 0 that the report
     * leaves out.
     */
    private static void getLength(StatProfileDao dao) {
        if (dao.count() >= 100 && POSTING.compareAndSet(false, true)) {
            postData(null);
        }
    }

    /**
     * Uses a report built from the table when stat is null or empty, and the given string
     * otherwise. It posts the report raw to the stat2_host report path. Because the flag is set
     * here unconditionally, a direct call is not held back by a pending upload.
     */
    public static void postData(String stat){
        POSTING.set(true);
        // Captured once in a final local, so the success callback subtracts exactly what was sent
        // even if rows change during the request.
        final String report = TextUtils.isEmpty(stat)?getStatString():stat;
        RestClient.builder()
                .url(Latte.getConfiguration("stat2_host")+"v1/stat-goods/report")
                .params("stat", report)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Clearing only after success keeps unsent counts from being dropped when
                        // the request fails; counts added after the report was built stay.
                        clearAll(report);
                        // Reset only after clearAll, so a size-triggered upload cannot read the
                        // table before the sent counts are removed.
                        POSTING.set(false);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure the rows are left as they were, so the same counts, plus any
                        // newer ones, go out with the next upload.
                        POSTING.set(false);
                    }
                })
                .raw()
                .build()
                .postRaw();
    }
}
