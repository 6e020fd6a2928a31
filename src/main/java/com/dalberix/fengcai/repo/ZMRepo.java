/*
 * Hands out one shared ZMRepo and, through it, one cached implementation for each repository
 * interface. getInstance builds the holder on its first call. Each getter builds its
 * implementation the first time it is asked and returns that same object afterwards, so callers
 * obtain repositories here instead of constructing them.
 */
package com.dalberix.fengcai.repo;

import com.dalberix.fengcai.repo.impl.BagRepoImpl;
import com.dalberix.fengcai.repo.impl.BizRepoImpl;
import com.dalberix.fengcai.repo.impl.INotepadRepo;
import com.dalberix.fengcai.repo.impl.NotepadRepoImpl;
import com.dalberix.fengcai.repo.impl.SpecialistRepoImpl;
import com.dalberix.fengcai.repo.impl.SportsBagRepoImpl;

public class ZMRepo {

    private static ZMRepo instance;

    /**
     * Private, so getInstance is the only way to obtain the holder.
     */
    private ZMRepo() {
    }

    public static ZMRepo getInstance() {
        if (instance == null)
            instance = new ZMRepo();
        return instance;
    }

    private IBizRepo bizRepo;

    /**
     * bizRepo stays null until the first call, and the null check is what makes every later call
     * reuse that first BizRepoImpl.
     */
    public IBizRepo getBizRepo() {
        if (bizRepo == null)
            bizRepo = new BizRepoImpl();
        return bizRepo;
    }

    private IBagRepo bagRepo;

    public IBagRepo getBagRepo() {
        if (bagRepo == null)
            bagRepo = new BagRepoImpl();
        return bagRepo;
    }

    private ISportsBagRepo sportsBagRepo;

    public ISportsBagRepo getSportsBagRepo() {
        if (sportsBagRepo == null)
            sportsBagRepo = new SportsBagRepoImpl();
        return sportsBagRepo;
    }

    private ISpecialistRepo specialistRepo;
    public ISpecialistRepo getSpecialistRepo() {
        if (specialistRepo == null)
            specialistRepo = new SpecialistRepoImpl();
        return specialistRepo;
    }

    private INotepadRepo notepadRepo;
    public INotepadRepo getNotepadRepo() {
        if (notepadRepo == null){
            notepadRepo = new NotepadRepoImpl();
        }
        return notepadRepo;
    }
}
