// Stand-in for Material's RoundedCornerTreatment.
package i9

class m_2 : b8.a_2()
