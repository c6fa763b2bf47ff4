package ads.nativerender;

/**
 * 原生广告宿主接口
 */
public interface LockerAdHost {

}
